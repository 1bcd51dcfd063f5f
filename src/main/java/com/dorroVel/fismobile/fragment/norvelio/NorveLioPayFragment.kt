/*
 * The payment screen reads the balance and pay form from the activity-scoped NorveLioViewModel. It
 * writes the user's choices into viewModel.payment, either a typed part amount or a tapped due
 * transaction. Each pay button hands off to a click handler keyed by code. confirmPayment and
 * showPaymentDialog then either refuse an invalid payment with a message or ask for confirmation,
 * passing the listener to the dialog so it acts on the answer.
 */
package com.dorroVel.fismobile.fragment.norvelio

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import app.repayment.RepaymentConfirmListener
import app.util.showDefaultMessageDialog
import com.dorroVel.fismobile.R
import dialog.MessageDialog
import navigation.navigator
import norvelio.NorveLioViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** Pays the balance due in full, a typed part of it, or one transaction, from the bank account matching the employee's. */
class NorveLioPayFragment : Fragment(R.layout.fragment_norvelio_pay) {
    val viewModel: NorveLioViewModel by activityViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        view.findViewById<TextView>(R.id.balance_due).text = getString(R.string.repayment_balance_due, money(viewModel.balance))
        // Text that is empty or not a number sets the part amount to 0.0.
        view.findViewById<EditText>(R.id.amount).doAfterTextChanged { viewModel.payment.partAmount = it.toString().toDoubleOrNull() ?: 0.0 }
        val transactions = view.findViewById<RadioGroup>(R.id.transactions)
        viewModel.payForm.observe(viewLifecycleOwner, { form ->
            view.findViewById<TextView>(R.id.bank_account).text = form.bankAccount?.run {
                // Only the last four characters of the account number are shown. A null number is
                // passed to the format as null.
                getString(R.string.repayment_bank_account, bankAccountName, bankAccountNumber?.takeLast(4))
            } ?: getString(R.string.repayment_no_bank_account)
            view.findViewById<TextView>(R.id.avoid_overpayment).text = form.text
            transactions.removeAllViews()
            // Only items whose status equals REPAYMENT_DUE exactly, case included, become choices.
            // The group is cleared first, so a reload does not duplicate them.
            form.activity.filter { it.status == REPAYMENT_DUE }.forEach { item ->
                transactions.addView(RadioButton(requireContext()).apply {
                    text = getString(R.string.repayment_transaction, item.description, money(item.amount ?: 0.0))
                    // Tapping a row stores its item as the payment's transaction. An item with a
                    // null amount is labelled as 0.0.
                    setOnClickListener { viewModel.payment.transaction = item }
                })
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.pay_full).setOnClickListener(FragmentClickListener(this, 15))
        view.findViewById<View>(R.id.pay_part).setOnClickListener(DispatchingClickListener(15, this))
        view.findViewById<View>(R.id.pay_transaction).setOnClickListener(FragmentClickListener2(this, 19))
        viewModel.loadPayForm()
    }

    /**
     * Validity is read from viewModel.payment.isValid at the moment this is called.
     */
    fun confirmPayment(mode: NorveLioViewModel.NorveLioMode, amount: Double, listener: RepaymentConfirmListener) =
        showPaymentDialog(mode, viewModel.payment.isValid(), listener)

    /** Asks before paying a valid payment; an invalid one is refused. */
    fun showPaymentDialog(mode: NorveLioViewModel.NorveLioMode, valid: Boolean, listener: RepaymentConfirmListener) {
        if (!valid) return showDefaultMessageDialog(R.string.repayment_title, R.string.repayment_invalid_amount)
        // The message shows payment.amount() and the chosen account's name. A null account passes
        // null to the format.
        val message = getString(R.string.repayment_confirm, money(viewModel.payment.amount()), viewModel.payment.bankAccount?.bankAccountName)
        navigator.show(MessageDialog.create(getString(R.string.repayment_title), message, getString(R.string.repayment_pay),
            getString(R.string.repayment_cancel), callback = listener), true)
    }

    companion object {
        /** The status of the card payments the participant must pay back. */
        const val REPAYMENT_DUE = "Repayment due"
    }
}
