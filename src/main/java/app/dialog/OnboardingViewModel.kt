package app.dialog

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.dorroVel.fismobile.R

/**
 * The onboarding steps' shared view model: each step hands on to the next in [steps] (areas put
 * their steps in front); after the last one the user continues to the app ([onFinished]).
 */
class OnboardingViewModel : ViewModel() {
    val steps = listOf(R.id.fragment_reimbursement_method_selector, R.id.profile_withdrawal_account_fragment, R.id.onboarding_medicine_cabinet_prompt,
        R.id.find_location_fragment, R.id.almost_done_dialog_fragment)
    /**
     * Does nothing until a caller sets it.
     */
    var onFinished: () -> Unit = {}

    fun onNavigate(navController: NavController) {
        // A destination not in steps gives an index of -1, so next is 0 and the move goes to the
        // first step.
        val next = steps.indexOf(navController.currentDestination?.id) + 1
        // From the last step, next equals steps.size and onFinished runs instead of a move.
        if (next < steps.size) navController.navigate(steps[next]) else onFinished()
    }

    /**
     * All three entry points route to onNavigate.
     */
    fun navigate(navController: NavController) = onNavigate(navController)
    fun onContinueClick(navController: NavController) = onNavigate(navController)
    fun onContinue(navController: NavController) = onNavigate(navController)
}
