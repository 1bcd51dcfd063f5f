/*
 * Fragment that shows and edits the direct deposit withdrawal account using the activity-shared
 * ProfileViewModel. onCreateView inflates the data binding and hands it the view model.
 * onViewCreated then fills static text, masks sensitive inputs, builds a WithdrawalAccountForm
 * from each profile emitted by profileLiveData and binds its fields to the inputs. It also reacts
 * to profileUserSource by showing a deposit dialog or navigating back. The binding lives only
 * between onCreateView and onDestroyView, and every access is null-safe.
 */
package com.dorroVel.fismobile.fragment.opportunities

import accounts.accountTypeLabel
import accounts.canUpdateDirectDeposit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import injection.SharedViewModels.getSharedViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import common.FormField
import common.MaskingTransformation
import app.loading.hostActivity
import common.navigateBack
import common.setupTextView
import databinding.FormWithdrawalAccountBinding
import dialogs.createUpdateDepositDialog
import app.features.FeatureFlag
import forms.WithdrawalAccountForm
import logging.logError
import app.profile.ProfileViewModel

/**
 * Form for editing the direct deposit withdrawal account.
 */
class OpportunityWithdrawalAccountFragment : Fragment() {

    /**
     * Scoped to the host activity as ViewModelStoreOwner rather than the fragment, so the profile
     * state is shared with other screens of the same activity; it is created lazily on first
     * access.
     */
    val viewModel: ProfileViewModel by lazy {
        getSharedViewModel(this, ProfileViewModel::class, { activity as ViewModelStoreOwner }, null)
    }
    private var binding: FormWithdrawalAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(FormWithdrawalAccountBinding.inflate(inflater, container, false)) {
            binding = this
            // Gives the layout's data-binding expressions the same shared view model instance.
            viewModel = this@OpportunityWithdrawalAccountFragment.viewModel
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.layout?.setTitle(getString(R.string.direct_deposit_title))
        binding?.layout?.setSubtitle(getString(R.string.direct_deposit_subtitle))

        binding?.infoText?.setupTextView()

        // Display labels are resolved from string resources and mapped to their enum values, so
        // the selector shows text but yields an AccountType.
        binding?.accountTypeBinding?.accountTypeView?.setValue(
                mapOf(getString(AccountType.CHECKING.accountTypeLabel()) to AccountType.CHECKING,
                        getString(AccountType.SAVINGS.accountTypeLabel()) to AccountType.SAVINGS))

        binding?.accountDetailsBinding?.nameView?.hint = null
        // mapNotNull drops any view that is absent, such as when the binding is null, so the loop
        // only touches real inputs.
        listOf(binding?.accountDetailsBinding?.routingInput, binding?.accountDetailsBinding?.accountNumberInput,
                binding?.accountDetailsBinding?.confirmAccountInput, binding?.accountDetailsBinding?.accountTypeInput)
                .mapNotNull { it }
                .forEach {
                    it.hint = null
                    it.transformationMethod = MaskingTransformation.instance
                    // Show the value while the field has focus, mask it again once focus is lost
                    it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        when {
                            hasFocus -> {
                                it.transformationMethod = null
                                // Moves the cursor to the end of the now-unmasked text, or to 0
                                // when the text is null or empty.
                                it.setSelection(it.text?.toString()?.length ?: 0)
                            }
                            else -> {
                                it.transformationMethod = MaskingTransformation.instance
                            }
                        }
                    }
                }

        // Spinner callbacks come from the host activity, and load errors are both shown and
        // logged; a null profile is ignored.
        viewModel.profileLiveData.observe(viewLifecycleOwner,
                { formProfileUser ->
                    formProfileUser?.apply {
                        val form = WithdrawalAccountForm.fromProfile(this)
                                .also { binding?.form = it }
                        // Flushes the new form into the views now, before FormField.bind attaches
                        // each field to its view.
                        binding?.executePendingBindings()
                        FormField.bind(form.name, binding?.accountDetailsBinding?.nameView)
                        FormField.bind(form.routingNumber, binding?.accountDetailsBinding?.routingInput)
                        FormField.bind(form.accountNumber, binding?.accountDetailsBinding?.accountNumberInput)
                        FormField.bind(form.confirmAccountNumber, binding?.accountDetailsBinding?.confirmAccountInput)
                        FormField.bind(form.accountType, binding?.accountDetailsBinding?.accountTypeInput)
                        FormField.bind(form.bankName, binding?.accountDetailsBinding?.accountName)
                    }
                }, hostActivity(this)::showSpinner, hostActivity(this)::hideSpinner,
                errorBehavior = {
                    hostActivity(this).showError(it, null)
                    logError(this, "Error loading user: $it")
                })

        // An emission here is treated as a finished profile update, so every non-null value ends
        // by leaving the screen.
        viewModel.profileUserSource.observe(viewLifecycleOwner,
                {
                    it?.apply {
                        val isDirectDepositInfoEnabled = viewModel.participant.isEnabled(FeatureFlag.UpdateDirectDepositInfo)
                        // The dialog appears only when the feature flag is on and
                        // canUpdateDirectDeposit holds; navigation back then waits for the
                        // dialog's callback instead of happening immediately.
                        if (isDirectDepositInfoEnabled && canUpdateDirectDeposit()) {
                            hostActivity(this@OpportunityWithdrawalAccountFragment)
                                    .showDialog(createUpdateDepositDialog(requireContext()) {
                                        navigateBack()
                                    }, true)
                        } else {
                            navigateBack()
                        }
                    }
                }, hostActivity(this)::showSpinner, hostActivity(this)::hideSpinner,
                errorBehavior = {
                    hostActivity(this).showError(it, null)
                    logError(this, "Error during updating an employee profile: $it")
                })
    }

    override fun onDestroyView() {
        // Releases the view hierarchy; observers that run later see a null binding and skip their
        // view updates.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
