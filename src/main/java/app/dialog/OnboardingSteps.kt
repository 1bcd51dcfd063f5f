package app.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import reimbursement.ReimbursementAction

// Compile-only (skeleton): the bases of the reimbursement method and direct deposit steps, with the members
// their first-commit screens call; the profile issue fills the TODOs.

abstract class OnboardingStepFragment : Fragment() {
    interface StepNavigation {
        fun navigate(action: ReimbursementAction, args: Bundle?)
        fun navigateNext(args: Bundle?)
    }

    val sharedViewModel: OnboardingViewModel by activityViewModels()

    open fun setupViews() {}
    open fun observeViewModel() {}
    fun navigation(): StepNavigation = TODO()
    fun isEditMode(): Boolean = TODO()
}

abstract class ReimbursementMethodFragment2 : Fragment() {
    interface ReimbursementStep {
        fun switchTo(action: ReimbursementAction, args: Bundle?)
        fun onShown(args: Bundle?)
    }

    val sharedViewModel: OnboardingViewModel by activityViewModels()
    fun viewModel() = sharedViewModel

    open fun configureViews() {}
    open fun observeProfile() {}
    fun reimbursementViewModel(): ReimbursementStep = TODO()
    fun isInAddDependentWorkflow(): Boolean = TODO()
}
