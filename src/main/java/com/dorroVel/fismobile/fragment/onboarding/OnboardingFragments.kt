/*
 * Two onboarding screens share the activity-scoped OnboardingViewModel and leave every button's
 * action to a click handler keyed by code. Each one makes its navigation controller available
 * through a public navController method, found with NavHostFragment from the fragment itself.
 */
package com.dorroVel.fismobile.fragment.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import app.dialog.OnboardingViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The step that suggests the medicine cabinet; its button moves on. */
class OnboardingMedicineCabinetPrompt : Fragment(R.layout.fragment_onboarding_step) {
    private val viewModel: OnboardingViewModel by activityViewModel()
    fun viewModel() = viewModel
    /**
     * Looks the controller up on every call instead of caching it.
     */
    fun navController() = NavHostFragment.findNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.step_action).setOnClickListener(ClickDispatcher(24, this))
    }
}

/** The last step: continue to the app, or go back. */
class AlmostDoneDialogFragment : DialogFragment(R.layout.fragment_almost_done) {
    val viewModel: OnboardingViewModel by activityViewModel()
    fun navController() = NavHostFragment.findNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The continue and back buttons use different handler classes, each with its own code.
        view.findViewById<View>(R.id.almost_done_continue).setOnClickListener(DispatchingClickListener(14, this))
        view.findViewById<View>(R.id.almost_done_back).setOnClickListener(ClickDispatcher(23, this))
    }
}
