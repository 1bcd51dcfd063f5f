/*
 * Collects a contribution's details on the first screen of the make-contribution flow. All screens
 * of the flow share one view model scoped to make_contribution_graph, so this screen's edits
 * survive trips to the date picker and the preview. On the first visit the account comes from the
 * fragment arguments and the form is loaded. Bank accounts arrive through an observer, which keeps
 * the withdrawal choice valid and redraws the screen. The year, amount and other fields write
 * straight into the shared state as they change, and showState redraws the parts that other
 * screens or the observer can change.
 */
package com.dorroVel.fismobile.fragment.contribution

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener2
import app.ui.clicks.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import contribution.ContributionClickTarget
import contribution.ContributionViewModel
import format.DateFormatters
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.requireHostActivity

/** The view model the make-contribution screens share: that of make_contribution_graph. */
internal fun Fragment.contributionViewModel() =
    viewModel<ContributionViewModel>(ownerProducer = { navController().getBackStackEntry(R.id.make_contribution_graph) })

/** Makes a contribution: the HSA account, the bank account it is drawn from, the tax year, the amount and the date. */
class MakeContributionFragment : Fragment(R.layout.fragment_make_contribution) {
    val viewModel by contributionViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.state
        val host = requireHostActivity()
        // Only on the first visit is the account taken from the arguments and the form loaded. On
        // a return from the date or preview screen the account is already in the shared state, so
        // the user's edits are kept and the form is not loaded again.
        if (state.account.get() == null) {
            state.account.set(requireArguments().getSerializable(ContributionClickTarget.ACCOUNT) as Account)
            viewModel.loadForm(state.account.get()!!)
        }
        // Keeps the chosen withdrawal account only if it is still among the loaded accounts;
        // otherwise it falls back to the first one, or to null when the list is empty. The screen
        // is redrawn afterwards either way.
        viewModel.bankAccounts.observe(viewLifecycleOwner, { accounts ->
            if (state.withdrawalAccount.get() !in accounts) state.withdrawalAccount.set(accounts.firstOrNull())
            showState()
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<RadioGroup>(R.id.contribution_year).apply {
            // Any value other than PRIOR_YEAR checks the current-year button.
            check(if (state.contributionYear == PendingContributionYearEnumeration.PRIOR_YEAR) R.id.prior_year else R.id.current_year)
            setOnCheckedChangeListener { _, id ->
                state.contributionYear = if (id == R.id.prior_year) PendingContributionYearEnumeration.PRIOR_YEAR
                else PendingContributionYearEnumeration.CURRENT_YEAR
            }
        }
        view.findViewById<EditText>(R.id.amount).apply {
            // Restores the stored amount before the listener is attached, so restoring does not
            // write back into the state. A stored 100.0 shows as "100.0".
            state.contributionAmount.get()?.let { setText(it.toString()) }
            // Text that does not parse, such as an empty field or "1,5", stores null.
            doAfterTextChanged { state.contributionAmount.set(it.toString().toDoubleOrNull()) }
        }
        view.findViewById<View>(R.id.account).setOnClickListener(ActivityClickHandler(4, this, state))
        view.findViewById<View>(R.id.date).setOnClickListener(FragmentClickListener2(this, 6))
        view.findViewById<View>(R.id.next).setOnClickListener(ClickDispatcher(9, this))
        showState()
    }

    /** Shows the chosen account, bank account and date. */
    fun showState() {
        // Does nothing when the fragment has no view, since showState is public and may be called
        // at such times.
        val view = view ?: return
        val state = viewModel.state
        view.findViewById<TextView>(R.id.account).text = getString(R.string.contribution_to, state.account.get()?.displayHeader)
        view.findViewById<TextView>(R.id.bank_account).apply {
            text = state.withdrawalAccount.get()
                ?.let { getString(R.string.contribution_from, it.bankAcctNickName) } ?: getString(R.string.contribution_choose_bank_account)
            // The listener is rebuilt on each redraw so it carries the current bank account list
            // (empty before it loads) and the current choice.
            setOnClickListener(DispatchingClickListener(DispatchingClickListener.CHOOSE_ACCOUNT, this@MakeContributionFragment,
                viewModel.bankAccounts.getValue().orEmpty(), state.withdrawalAccount.get()))
        }
        // A missing date is passed to the string as null rather than being formatted.
        view.findViewById<TextView>(R.id.date).text =
            getString(R.string.contribution_on, state.contributionDate.get()?.let(DateFormatters.displayFormatter::format))
    }
}
