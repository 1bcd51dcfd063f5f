/*
 * Collects direct-deposit bank details as a reimbursement account step and saves them through the
 * profile flow. Account fields are masked and bound to AccountFormViewModel's form, and the
 * profile, withdrawal and reimbursement view models are shared with other screens. When
 * profileUserSource emits a non-null profile, the withdrawal form is set to direct deposit. The
 * screen then either shows a validation steps dialog or leaves for edit profile or home. The back
 * callback is created in onCreate, registered in onCreateView and removed in onDestroyView;
 * binding exists only between those view callbacks.
 */
package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelStoreOwner
import accounts.AccountTypeUtils
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import injection.SharedViewModels
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import databinding.FormWithdrawalAccountBinding
import app.dialog.ReimbursementAccountStepFragment
import app.features.FeatureFlag
import focus.FocusChangeListener
import viewmodels.LifecycleViewModels
import loading.MaskingTransformation
import util.TextLiveData as TextBinding
import app.loading.ViewExtensions
import helpers.Logs as Logger
import app.loading.setVisible
import navigation.NavigationHelper
import app.profile.providers.WithdrawalAccountOwnerProvider
import reimbursement.ReimbursementAction
import steps.StepsDialogs
import viewmodel.AccountFormViewModel
import app.profile.EditProfileViewModel
import app.profile.ProfileViewModel

class ProfileWithdrawalAccountFragment : ReimbursementAccountStepFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so calls
     * outside that window do nothing.
     */
    private var binding: FormWithdrawalAccountBinding? = null

    // Shared with the hosting activity
    private val profileViewModel: ProfileViewModel by lazy {
        // Resolved lazily on first access and scoped to the hosting activity's ViewModelStore, so
        // the fragment must be attached when it is first read.
        SharedViewModels.getSharedViewModel(this, ProfileViewModel::class, { activity as ViewModelStoreOwner }, null)
    }

    /**
     * The owner provider is picked once, on first access: the onboarding provider inside
     * onboarding_graph, otherwise WithdrawalAccountOwnerProvider; lazy caches the result, so a
     * later graph change does not re-pick it.
     */
    private val withdrawalViewModel: EditProfileViewModel by lazy {
        SharedViewModels.getSharedViewModel(this, EditProfileViewModel::class,
            if (ViewExtensions.currentGraphId(this) == R.id.onboarding_graph) {
                OnboardingWithdrawalAccountProvider(this)
            } else {
                WithdrawalAccountOwnerProvider(this)
            }, null)
    }

    /**
     * Created with the profileUser that profileViewModel holds at first access, so the form is
     * seeded from that value only.
     */
    private val accountFormViewModel: AccountFormViewModel by lazy {
        LifecycleViewModels.getViewModel(this, AccountFormViewModel::class, null) {
            org.koin.core.parameter.parametersOf(profileViewModel.profileUser)
        }
    }

    private var backPressedCallback: OnBackPressedCallback? = null

    override fun configureViews() {
        // Switches the shared reimbursement state to direct deposit with this screen's nav args
        // before the titles and buttons are configured.
        this.reimbursementViewModel().switchTo(ReimbursementAction.SwitchToDirectDeposit, ViewExtensions.navArgs(this))

        binding?.titledLayout?.title = getString(R.string.onboarding_direct_deposit_title)
        binding?.titledLayout?.subtitle = getString(R.string.onboarding_direct_deposit_subtitle)

        // Looked up by id so a layout without the example block is skipped instead of failing.
        val examplePrompts = binding?.root?.findViewById<View>(R.id.example_account_information)
        if (examplePrompts != null) {
            ViewExtensions.setViewVisible(examplePrompts, false)
        }

        binding?.skipButton?.apply {
            setVisible(true)
            setOnClickListener(FragmentClickListener(this@ProfileWithdrawalAccountFragment, 21))
        }

        binding?.submitButton?.setText(getString(R.string.submit))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from creation; on back it removes itself before popping, so the pop cannot
        // trigger it again, and it keeps the method selector on the stack because inclusive is
        // false.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this.remove()
                NavigationHelper.navigator(this@ProfileWithdrawalAccountFragment)
                    .popBackStack(R.id.fragment_reimbursement_method_selector, false)
            }
        }
        // Tracked in onCreate, so it fires once per fragment instance, not on each view
        // recreation.
        AnalyticsTracker.track(ViewExtensions.baseActivity(this).getAnalyticsContext(), AnalyticsEvents.SCREEN_VIEW)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        backPressedCallback?.let {
            // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
            // destroyed.
            ViewExtensions.baseActivity(this).onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }

        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = FormWithdrawalAccountBinding.inflate(inflater, container, false)
        binding?.form = accountFormViewModel.form
        binding?.viewModel = profileViewModel

        return binding?.root
    }

    override fun onDestroyView() {
        // Explicit removal also covers the window before the view lifecycle reaches DESTROYED;
        // binding is nulled so the destroyed view is not retained.
        backPressedCallback?.remove()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys are localized labels; mapOf keeps insertion order, so checking is listed before
        // savings.
        binding?.accountType?.accountTypeSelector?.setValue(mapOf<String, AccountType>(
            Pair(getString(AccountTypeUtils.labelRes(AccountType.CHECKING)), AccountType.CHECKING),
            Pair(getString(AccountTypeUtils.labelRes(AccountType.SAVINGS)), AccountType.SAVINGS)))

        // Masks only these four fields; accountClientName is bound below but left unmasked, and
        // null views are filtered out.
        listOf(binding?.accountFields?.accountName,
            binding?.accountFields?.accountRoutingNumber,
            binding?.accountFields?.accountNumber,
            binding?.accountFields?.accountNumberConfirmation)
            .filterNotNull()
            .forEach { textView: EditText ->
                textView.transformationMethod = MaskingTransformation.instance
                textView.onFocusChangeListener = FocusChangeListener(1, textView)
            }

        with (accountFormViewModel.form) {
            // Each form property is paired with its matching EditText; when binding is null, a
            // null view is passed.
            TextBinding.bind(accountClientName, binding?.accountFields?.accountClientName)
            TextBinding.bind(accountName, binding?.accountFields?.accountName)
            TextBinding.bind(accountRoutingNumber, binding?.accountFields?.accountRoutingNumber)
            TextBinding.bind(accountNumber, binding?.accountFields?.accountNumber)
            TextBinding.bind(accountNumberConfirmation, binding?.accountFields?.accountNumberConfirmation)
        }

        // In the add-dependent workflow this observer is not registered, so a profile emission
        // causes no navigation from this method.
        if (!isInAddDependentWorkflow()) {
            profileViewModel.profileUserSource.observe(viewLifecycleOwner, { profile ->
                // DO nothing if profile is null
                if (profile != null) {
                    // Writes go to the withdrawal view model's form, not to the
                    // accountFormViewModel form the fields are bound to.
                    val form = withdrawalViewModel.form
                    form.reimbursementMethod = ReimbursementMethod.DIRECT_DEPOSIT
                    // refresh the bound reimbursement method
                    form.notifyPropertyChanged(39)

                    // The dialog needs both checks; for example, flag on but profile not eligible
                    // falls to the navigation branch.
                    if (profileViewModel.participant.isFeatureEnabled(FeatureFlag.DirectDepositBankAccountValidation) &&
                        AccountTypeUtils.isDirectDepositEligible(profile)) {
                        ViewExtensions.baseActivity(this).showDialog(
                            StepsDialogs.create(requireContext(), ValidationStepsDoneAction(this)),
                            true
                        )
                    } else {
                        // If edit_profile_fragment is on the back stack it is popped back to and
                        // kept; otherwise the screen navigates to home.
                        if (ViewExtensions.hasDestination(this, R.id.edit_profile_fragment)) {
                            NavigationHelper.navigator(this)
                                .popBackStack(R.id.edit_profile_fragment, false)
                        } else {
                            ViewExtensions.navigateTo(R.id.home_fragment, this, false)
                        }
                    }
                }
            }, ViewExtensions.baseActivity(this)::showSpinner,
            ViewExtensions.baseActivity(this)::hideSpinner
            ) { exception ->
                ViewExtensions.baseActivity(this).showError(exception, null)
                // The error is shown to the user and logged; navigation is skipped.
                Logger.error(this, "Error during updating an employee profile: $exception")
            }
        }

        // Each expansion of the help section sends a HELP_EXPANDED event.
        binding?.titledLayout?.setOnHelpExpanded {
            AnalyticsTracker.track(ViewExtensions.baseActivity(this).getAnalyticsContext(), AnalyticsEvents.HELP_EXPANDED)
        }
    }

    /**
     * A second observer on the same source; each non-null profile calls onShown with the nav args,
     * alongside the onViewCreated observer when both are registered.
     */
    override fun observeProfile() {
        profileViewModel.profileUserSource.observe(viewLifecycleOwner, { profile ->
            // DO nothing if profile is null
            if (profile != null) {
                this.reimbursementViewModel().onShown(ViewExtensions.navArgs(this))
            }
        }, ViewExtensions.baseActivity(this)::showSpinner,
           ViewExtensions.baseActivity(this)::hideSpinner
        ) { exception ->
            ViewExtensions.baseActivity(this).showError(exception, null)
            Logger.error(this, "Error during updating an employee profile: $exception")
        }
    }
}
