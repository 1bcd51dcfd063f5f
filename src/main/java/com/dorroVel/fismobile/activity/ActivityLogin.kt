package com.dorroVel.fismobile.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.click.BaseActivity
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R

/** The launcher: hosts the logged-out graph, whose first screen is the landing pager; off it, the bar's up button goes back. */
class ActivityLogin : BaseActivity<Any>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).setNavigationOnClickListener(DispatchingClickListener(0, this))
        // Only the landing screen hides the up arrow; every other destination shows it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar!!.setDisplayHomeAsUpEnabled(destination.id != R.id.landing_fragment)
        }
    }
}
