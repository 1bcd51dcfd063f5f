package com.dorroVel.fismobile.activity

import android.os.Bundle
import app.click.BaseActivity
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import databinding.ActivityMainBinding

/**
 * The signed-in app: main_graph with home_fragment at its root, a toolbar whose navigation icon
 * goes back up and whose title returns home, and the bottom menu's four tabs.
 */
class ActivityMain : BaseActivity<ActivityMainBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The navigation icon goes up; a tap on the toolbar itself goes through ClickDispatcher 0.
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(1, this))
        binding.toolbar.setOnClickListener(ClickDispatcher(0, this))
        // Home, the root, shows no navigation icon; any deeper screen shows the back arrow.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.title = destination.label
            binding.toolbar.navigationIcon =
                if (destination.id == R.id.home_fragment) null else getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
    }

    fun navigator() = this

    /** Back to home, dropping every screen above it. */
    fun popToRoot() = navController.popBackStack(R.id.home_fragment, false)

    fun onNavigationClick() = navController.navigateUp()
}
