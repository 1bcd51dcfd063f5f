/*
 * Shows one summary of the pending contribution, built from the shared contribution state, and
 * offers the button that submits it. The summary holds the amount formatted as US dollars, the
 * account header, the bank account nickname and the formatted date. The view model's launcher is
 * observed so the host shows its spinner while work runs and reports errors. On success the
 * launcher opens the confirmation screen.
 */
package com.dorroVel.fismobile.fragment.contribution

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import com.dorroVel.fismobile.R
import contribution.get
import format.DateFormatters
import util.navigate
import util.requireHostActivity
import java.text.NumberFormat
import java.util.Locale

/** Shows the contribution to confirm; submitting it opens the confirmation. */
class ContributionPreviewFragment : Fragment(R.layout.fragment_contribution_summary) {
    val viewModel by contributionViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.state
        val host = requireHostActivity()
        // The amount is read with 0.0 as its fallback, which the US currency format shows as
        // $0.00. A missing account, bank account or date reaches the string as null.
        view.findViewById<TextView>(R.id.summary).text = getString(R.string.contribution_summary,
            state.contributionAmount.get(0.0).let(NumberFormat.getCurrencyInstance(Locale.US)::format), state.account.get()?.displayHeader,
            state.withdrawalAccount.get()?.bankAcctNickName, state.contributionDate.get()?.let(DateFormatters.displayFormatter::format))
        // Bound to viewLifecycleOwner, so the success navigation and the spinner callbacks stop
        // when this view is destroyed.
        viewModel.launcher.observe(viewLifecycleOwner, { navigate(R.id.contribution_confirmation_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<Button>(R.id.action).apply {
            setText(R.string.contribution_submit)
            // The button's clicks go through ClickDispatcher with this fragment as the target.
            setOnClickListener(ClickDispatcher(8, this@ContributionPreviewFragment))
        }
    }
}
