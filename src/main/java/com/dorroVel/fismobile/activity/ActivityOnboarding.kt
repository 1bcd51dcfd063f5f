package com.dorroVel.fismobile.activity

import android.content.Intent
import android.os.Bundle
import app.click.BaseActivity
import app.dialog.OnboardingViewModel
import app.pager.StepNavigationView
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The steps a signed-in user goes through before the app (onboarding_graph), with back and next
 * in the step view; after the last one the app (ActivityMain) opens.
 */
class ActivityOnboarding : BaseActivity<Any>() {
    private val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val steps = findViewById<StepNavigationView>(R.id.step_navigation)
        steps.onPrev = { onBackPressedDispatcher.onBackPressed() }
        steps.onNext = { viewModel.onNavigate(navController) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            steps.setStep(viewModel.steps.indexOf(destination.id), viewModel.steps.size)
        }
        viewModel.onFinished = {
            startActivity(Intent(this, ActivityMain::class.java))
            finish()
        }
    }
}
