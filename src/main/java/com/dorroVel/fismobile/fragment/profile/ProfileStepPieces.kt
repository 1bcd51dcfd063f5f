package com.dorroVel.fismobile.fragment.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.GridSelectableView

/** Holds a step's view models in the onboarding graph, so they live as long as onboarding does. */
class OnboardingViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    /**
     * This throws when onboarding_graph is not on the back stack.
     */
    override fun invoke(): ViewModelStoreOwner = NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.onboarding_graph)
}

typealias OnboardingWithdrawalAccountProvider = OnboardingViewModelOwnerProvider

/** The answer to the card confirmation: yes (the second button) selects the card. */
internal class ConnectedCashConfirmListener(val fragment: ReimbursementMethodFragment, val element: GridSelectableView.Element) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // Any other button leaves the selection unchanged.
        if (which == 1) ReimbursementMethodFragment.onReimbursementMethodSelected(fragment, element)
    }
}

/** After the bank account validation steps: back to the edit profile screen, or home. */
class ValidationStepsDoneAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // When edit profile is on the back stack, the screen pops back to it; otherwise it goes
        // home.
        if (ViewExtensions.hasDestination(fragment, R.id.edit_profile_fragment)) ViewExtensions.navigateBackTo(R.id.edit_profile_fragment, fragment, false)
        else ViewExtensions.navigateTo(R.id.home_fragment, fragment, false)
    }
}
