package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import app.loading.ViewExtensions
import app.loading.navController
import com.dorroVel.fismobile.R
import reimbursement.ReimbursementAction

/**
 * A screen that is also an onboarding step. In onboarding_graph it sets itself up as a step ([setupViews]) and
 * watches its save to move on ([observeViewModel]); elsewhere it edits the profile on its own.
 */
abstract class OnboardingStepFragment : Fragment() {
    /** The steps' moves: on to the next step once the step is done (shown with its saved profile) or skipped. */
    inner class StepNavigation {
        /** The steps already hold the direct deposit step after the method's: the switch needs no move of its own. */
        fun navigate(action: ReimbursementAction, args: Bundle?) = Unit
        fun switchTo(action: ReimbursementAction, args: Bundle?) = navigate(action, args)
        /**
         * The next step follows from the current destination's place in OnboardingViewModel.steps.
         */
        fun navigateNext(args: Bundle?) = sharedViewModel.onNavigate(navController(this@OnboardingStepFragment))
        /**
         * Being shown counts as done, so it moves straight on.
         */
        fun onShown(args: Bundle?) = navigateNext(args)
    }

    /**
     * Shared across the activity, so every step uses the same OnboardingViewModel.
     */
    val sharedViewModel: OnboardingViewModel by activityViewModels()
    open fun setupViews() {}
    open fun observeViewModel() {}
    fun navigation() = StepNavigation()

    /** Whether the screen edits the profile as an onboarding step. */
    fun isEditMode() = ViewExtensions.currentGraphId(this) == R.id.onboarding_graph

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside onboarding_graph neither hook runs, so nothing step-specific is set up there.
        if (isEditMode()) {
            setupViews()
            observeViewModel()
        }
    }
}

/** A reimbursement step after the method's (the direct deposit account): [configureViews] and [observeProfile] in onboarding. */
abstract class ReimbursementAccountStepFragment : OnboardingStepFragment() {
    fun viewModel() = sharedViewModel
    open fun configureViews() {}
    open fun observeProfile() {}
    /**
     * These map the step hooks onto the reimbursement ones, so subclasses override configureViews
     * and observeProfile, not setupViews.
     */
    override fun setupViews() = configureViews()
    override fun observeViewModel() = observeProfile()
    fun reimbursementViewModel() = navigation()

    /** No add-dependent flow goes through this step. */
    fun isInAddDependentWorkflow() = false
}
