/*
 * Shows the payment held in the activity-scoped NorveLioViewModel before it is sent. The
 * authorization and confirmation texts are filled in once loadPreviewTexts delivers them. The
 * submit tap goes to ClickDispatcher with code 25, and a launcher success moves to the
 * repayment_success destination. This screen shares fragment_norvelio_summary with the success
 * screen, so it sets the button's label and listener itself.
 */
package com.dorroVel.fismobile.fragment.norvelio

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.loading.navigate
import com.dorroVel.fismobile.R
import norvelio.NorveLioViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** The payment to submit, with the authorization the participant gives and what happens next. */
class NorveLioPayPreviewFragment : Fragment(R.layout.fragment_norvelio_summary) {
    val viewModel: NorveLioViewModel by activityViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // Read once when the view is created, so later changes to the payment do not update the
        // summary.
        val payment = viewModel.payment
        view.findViewById<TextView>(R.id.summary).text =
            getString(R.string.repayment_preview, money(payment.amount()), payment.bankAccount?.bankAccountName)
        viewModel.authText.observe(viewLifecycleOwner, view.findViewById<TextView>(R.id.auth_text)::setText,
            host::showSpinner, host::hideSpinner, host::showError)
        viewModel.confirmationText.observe(viewLifecycleOwner, view.findViewById<TextView>(R.id.confirmation_text)::setText,
            onError = host::showError)
        viewModel.launcher.observe(viewLifecycleOwner, { navigate(R.id.repayment_success) }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<Button>(R.id.action).apply {
            setText(R.string.repayment_submit)
            setOnClickListener(ClickDispatcher(25, this@NorveLioPayPreviewFragment))
        }
        // Called after both text observers are attached, so neither misses its result.
        viewModel.loadPreviewTexts()
    }
}
