/*
 * Shows the form for editing the withdrawal bank account and returns to the withdrawal account
 * screen once the profile source reports a saved profile. Form state lives in an activity-shared
 * view model, so it is shared with other fragments in the same activity; this fragment only binds
 * the fields, masks the account-number inputs and forwards the chosen account type. A back-press
 * callback is created in onCreateView, registered in onViewCreated and removed in onDestroyView,
 * and the binding exists only between those two view callbacks.
 */
package com.dorroVel.fismobile.fragment.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import analytics.AnalyticsEvents
import analytics.track
import common.FormField
import common.MaskTransformation
import app.loading.ViewExtensions
import databinding.FormWithdrawalAccountBinding
import labels.labelRes
import logging.ErrorLogger
import app.profile.ProfileViewModel
import withdrawal.EditWithdrawalFormViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditWithdrawalAccountFragment : Fragment(){

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the form keeps its values across
     * fragments in the same activity.
     */
    private val formViewModel: EditWithdrawalFormViewModel by sharedViewModel()
    private val accountViewModel: ProfileViewModel by sharedViewModel()
    /**
     * Nullable because it only lives between onCreateView and onDestroyView, which is why later
     * code reaches it through safe calls.
     */
    private var binding: FormWithdrawalAccountBinding? = null
    private var backPressedCallback: OnBackPressedCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track(ViewExtensions.baseActivity(this).tracker, AnalyticsEvents.WITHDRAWAL_ACCOUNT_VIEWED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On back, the callback removes itself first so it cannot catch a later press, then pops
        // to the withdrawal account destination without removing that destination.
        backPressedCallback = object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                remove()
                findNavController()
                    .popBackStack(R.id.bill_pay_withdrawal_account, /* inclusive= */ false)
            }
        }
        binding = FormWithdrawalAccountBinding.inflate(inflater,container,false).apply {
            form = formViewModel.form
            accountViewModel = this@EditWithdrawalAccountFragment.accountViewModel
        }
        // The binding was assigned just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback with the view as well
        // as through the explicit remove in onDestroyView.
        backPressedCallback?.let {
            ViewExtensions.baseActivity(this).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                it
            )
        }

        // A non-null success value is copied into formViewModel.profileUser before the save is
        // tracked and the screen pops back; a null success value does nothing. Errors are shown by
        // the activity and logged, and the activity's spinner methods cover loading.
        accountViewModel.profileUserSource.observe(
            viewLifecycleOwner,
                onSuccess ={
                    it?.let {
                        formViewModel.profileUser = it
                        track(
                            ViewExtensions.baseActivity(this).tracker,
                            AnalyticsEvents.WITHDRAWAL_ACCOUNT_SAVED
                        )
                        findNavController()
                            .popBackStack(R.id.bill_pay_withdrawal_account, /* inclusive= */ false)
                    }
                },
                ViewExtensions.baseActivity(this)::showSpinner ,
                ViewExtensions.baseActivity(this)::hideSpinner ,
                onError = { e ->
                    ViewExtensions.baseActivity(this).showError(e, null)
                    ErrorLogger.log(this, "Error during updating an employee profile: $e")
                }
            )


        binding?.titledLayout?.setTitle(getString(R.string.bill_pay_withdrawal_account_title))
        // Each option pairs its localized label with its AccountType.
        binding?.accountType?.accountTypeView?.setValue(
            listOf(
                getString(AccountType.CHECKING.labelRes()) to AccountType.CHECKING,
                getString(AccountType.SAVINGS.labelRes()) to AccountType.SAVINGS
            )
        )

        // listOfNotNull drops any field the binding lacks; the name field is left out, so it is
        // never masked.
        val editTexts = listOfNotNull(
            binding?.fields?.routingEdit,
            binding?.fields?.accountEdit,
            binding?.fields?.confirmEdit,
            binding?.fields?.bankEdit
        )
        // Text is masked while a field is unfocused and shown plainly while it has focus, because
        // focus sets the transformation to null and losing focus restores the mask.
        editTexts.forEach { editText ->
            editText.transformationMethod = MaskTransformation
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                editText.transformationMethod = if (hasFocus) null else MaskTransformation
            }
        }

        formViewModel.form.apply {
            FormField.bind(name, binding?.fields?.nameEdit)
            FormField.bind(routing, binding?.fields?.routingEdit)
            FormField.bind(account, binding?.fields?.accountEdit)
            FormField.bind(confirm, binding?.fields?.confirmEdit)
            FormField.bind(bank, binding?.fields?.bankEdit)
        }

        // A null selection writes a null transaction code into the radio group.
        binding?.accountType?.accountTypeView?.setOnSelectedListener { selected ->
            formViewModel.form.apply {
                accountTypeRadioGroup.transactionCode = selected?.transactionCode
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the binding before super means that view callbacks running afterwards find null
        // instead of a destroyed view.
        binding = null
        backPressedCallback?.remove()
        super.onDestroyView()
    }


    companion object {
        const val INITIAL_STATE = 0
    }
}
