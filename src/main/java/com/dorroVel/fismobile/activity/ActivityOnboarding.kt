package com.dorroVel.fismobile.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.click.BaseActivity
import app.click.DispatchingClickListener
import app.dialog.OnboardingViewModel
import app.pager.StepNavigationView
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The steps a signed-in user goes through before the app (onboarding_graph), with back and next
 * in the step view and back in the bar's up button; after the last one the app (ActivityMain) opens.
 */
class ActivityOnboarding : BaseActivity<Any>() {
    private val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val steps = findViewById<StepNavigationView>(R.id.step_navigation)
        // Back goes through the dispatcher so the same back handling as the system button applies.
        steps.onPrev = { onBackPressedDispatcher.onBackPressed() }
        steps.onNext = { viewModel.onNavigate(navController) }
        findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).setNavigationOnClickListener(DispatchingClickListener(2, this))
        // indexOf gives -1 for a destination that is not in steps. The reimbursement method
        // selector hides the up arrow.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            steps.setStep(viewModel.steps.indexOf(destination.id), viewModel.steps.size)
            supportActionBar!!.setDisplayHomeAsUpEnabled(destination.id != R.id.fragment_reimbursement_method_selector)
        }
        // finish() after starting ActivityMain, so back from the app does not return to
        // onboarding.
        viewModel.onFinished = {
            startActivity(Intent(this, ActivityMain::class.java))
            finish()
        }
    }
}
