/*
 * Lets the user pick a reimbursement method from a grid and save it to the profile, either as an
 * onboarding step or as a standalone edit screen. Each profile emission from
 * reimbursementViewModel rebuilds the grid and attaches ReimbursementMethodSelectedListener, which
 * records the chosen method in editProfileViewModel.form through onReimbursementMethodSelected and
 * enables submit. Submit calls updateProfile, and the saveRequest result decides where to go next.
 * A direct-deposit result with both flags enabled opens the withdrawal account editor; anything
 * else advances onboarding or goes back. The binding exists only between onCreateView and
 * onDestroyView, so every access to it is null-safe.
 */
package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import helpers.Logs as ErrorLogger
import ce.ServiceLocator
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.view.GridSelectableView
import reimbursement.ReimbursementAction as ReimbursementNavigation
import g4.resId
import app.profile.EditProfileViewModel
import app.profile.ProfileViewModel
import app.participant.Participant as FeatureFlags
import analytics.AnalyticsEvents
import app.analytics.EventParams
import app.features.FeatureFlag
import app.loading.activity
import app.loading.currentDestinationId
import app.loading.navArgs
import app.loading.setVisible
import quanotix.binding.FragmentReimbursementMethodSelectorBinding
import app.dialog.OnboardingStepFragment
import app.profile.providers.ReimbursementMethodOwnerProvider
import java.util.Locale

internal class ReimbursementMethodFragment : OnboardingStepFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, and every use goes through ?., so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentReimbursementMethodSelectorBinding? = null

    /**
     * Created on first access, so the owner provider is chosen from the destination current at
     * that moment, and that owner decides which store holds the form and saveRequest used here.
     */
    private val editProfileViewModel by lazy {
        ServiceLocator.viewModel(
            this,
            EditProfileViewModel::class,
            // The view model owner depends on whether the screen runs inside the onboarding graph
            when (currentDestinationId()) {
                R.id.onboarding_graph -> OnboardingViewModelOwnerProvider(this)
                else -> ReimbursementMethodOwnerProvider(this)
            }
        )
    }

    private val featureFlags by lazy { ServiceLocator.scopeOf(this).inject<FeatureFlags>().value }

    /**
     * Scoped to the hosting activity's ViewModelStore, so the profile set through setProfileUser
     * is shared with other fragments of the same activity.
     */
    private val reimbursementViewModel by lazy {
        ServiceLocator.viewModel(this, ProfileViewModel::class, {
            activity as ViewModelStoreOwner
        })
    }

    override fun setupViews() {
        // Switch the onboarding flow to the direct deposit step
        navigation().navigate(ReimbursementNavigation.SwitchToDirectDeposit, navArgs())

        with(binding) {
            this?.titledLayout?.setTitle(getString(R.string.onboarding_direct_deposit_title))
            this?.titledLayout?.setSubTitle(R.string.onboarding_reimbursement_selector_subtitle)

            // Skip advances with the current nav args and never calls updateProfile, so a method
            // chosen in the grid is not saved.
            this?.skipButton?.apply {
                setVisible(true)
                setOnClickListener {
                    navigation().navigateNext(navArgs())
                }
            }

            this?.submitButton?.setText(R.string.submit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        val inflated = FragmentReimbursementMethodSelectorBinding.inflate(inflater, container, false)
        binding = inflated
        inflated.executePendingBindings()
        return inflated.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the binding after its view hierarchy
        // is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submits the whole form, whose method was set by onReimbursementMethodSelected; the
        // result arrives only through the saveRequest observers.
        binding?.submitButton?.setOnClickListener {
            editProfileViewModel.updateProfile(editProfileViewModel.form)
        }

        reimbursementViewModel.profileLiveData.observe(
            viewLifecycleOwner,
            { profileUser ->
                binding?.gridSelectable?.let {
                    // The grid is built from getAvailableReimbursementMethods, not from the
                    // emitted profile. Each element keeps the method as its value, which the
                    // selection listener casts back. Labels are uppercased with Locale.US so they
                    // do not change with the device locale.
                    it.setElements(
                        reimbursementViewModel.getAvailableReimbursementMethods()
                            .map { method ->
                                GridSelectableView.Element(
                                    getString(method.resId).uppercase(Locale.US),
                                    method,
                                    GridSelectableView.ViewType.TEXT_VIEW,
                                    false,
                                    false
                                )
                            }
                    )
                }

                // Set again on every emission, which replaces the earlier listener; each listener
                // holds a reference to this fragment.
                binding?.gridSelectable?.setOnItemSelectedListener(ReimbursementMethodSelectedListener(this))

                // The help text is shown only when a card can be chosen outside edit mode
                when {
                    reimbursementViewModel.getAvailableReimbursementMethods().contains(ReimbursementMethod.CARD) &&
                        !isEditMode() -> {
                        binding?.titledLayout?.setSubTitle(-1)
                        binding?.helpView?.setVisible(true)
                    }

                    else -> {
                        binding?.helpView?.setVisible(false)
                    }
                }
            },
            onLoading = activity()::showSpinner,
            onLoaded = activity()::hideSpinner,
            onError = { exception ->
                activity().handleError(exception, null)
                ErrorLogger.log(this, "Error while loading user: $exception")
            }
        )

        // observeViewModel observes saveRequest only in onboarding (OnboardingStepFragment), so
        // outside it this is the save's only observer.
        if (!isEditMode()) {
            editProfileViewModel.saveRequest.observe(
                viewLifecycleOwner,
                { profileUser ->
                    activity().analytics().logEvent(AnalyticsEvents.SetupCompleted)
                    // Outside onboarding the result goes through selectReimbursement, which falls
                    // back to onBackPressed instead of the next onboarding step.
                    selectReimbursement(profileUser)
                },
                onLoading = activity()::showSpinner,
                onLoaded = activity()::hideSpinner,
                onError = { exception ->
                    activity().handleError(exception, null)
                    ErrorLogger.log(this, "Error while updating user profile: $exception")
                }
            )
        }
    }

    /**
     * A null result does nothing. Otherwise the saved profile is stored in the shared view model
     * before leaving. For example, DIRECT_DEPOSIT with UpdateDirectDepositInfo and
     * ViewDirectDepositInfo both enabled opens edit_withdrawal_account_action, but with either
     * flag off it goes back.
     */
    private fun selectReimbursement(profileUser: ProfileUser?) {
        if (null != profileUser) {
            reimbursementViewModel.setProfileUser(profileUser)

            when (profileUser.reimbursementMethod) {
                ReimbursementMethod.DIRECT_DEPOSIT -> {
                    when {
                        featureFlags.isEnabled(FeatureFlag.UpdateDirectDepositInfo) && featureFlags.isEnabled(FeatureFlag.ViewDirectDepositInfo) -> activity().navigate(R.id.edit_withdrawal_account_action)
                        else -> activity().onBackPressed()
                    }
                }

                else -> activity().onBackPressed()
            }
        }
    }

    /**
     * Onboarding version of selectReimbursement with the same routing, except that its fallback is
     * navigateNext rather than going back.
     */
    override fun observeViewModel() {
        editProfileViewModel.saveRequest.observe(
            viewLifecycleOwner,
            { profileUser ->
                if (null != profileUser) {
                    reimbursementViewModel.setProfileUser(profileUser)

                    when (profileUser.reimbursementMethod) {
                        ReimbursementMethod.DIRECT_DEPOSIT -> {
                            when {
                                featureFlags.isEnabled(FeatureFlag.UpdateDirectDepositInfo) && featureFlags.isEnabled(FeatureFlag.ViewDirectDepositInfo) -> activity().navigate(R.id.edit_withdrawal_account_action)
                                else -> navigation().navigateNext(navArgs())
                            }
                        }

                        else -> navigation().navigateNext(navArgs())
                    }
                }
            },
            onLoading = activity()::showSpinner,
            onLoaded = activity()::hideSpinner,
            onError = { exception ->
                activity().handleError(exception, null)
                ErrorLogger.log(this, "Error while updating user profile: $exception")
            }
        )
    }

    companion object {

        /**
         * Reached directly for non-card methods and, for CARD, through the confirmation listener.
         * The cast throws if the element value is not a ReimbursementMethod. The choice only
         * updates the form, and nothing is saved until submit.
         */
        internal fun onReimbursementMethodSelected(
            fragment: ReimbursementMethodFragment,
            element: GridSelectableView.Element
        ) {
            val reimbursementMethod = element.value as ReimbursementMethod
            fragment.editProfileViewModel.form.method = reimbursementMethod
            fragment.binding?.gridSelectable?.setSelected(element)
            fragment.binding?.submitButton?.isEnabled = true

            // The event parameter is the method's toString, so it follows the enum constant name
            // unless the type overrides toString.
            fragment.activity().analytics().logEvent(
                AnalyticsEvents.SetupReimbursementMethod,
                EventParams(reimbursementMethod.toString())
            )
        }
    }
}
