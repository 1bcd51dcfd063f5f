package com.dorroVel.fismobile.fragment.contribution

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.loading.activityOf
import app.loading.navigateTo
import app.ui.clicks.DispatchingObserver
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import contribution.ContributionClickTarget
import contribution.ContributionObserver
import contribution.ContributionViewModel
import format.DateFormatters
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.FragmentDialogs
import util.navController
import util.navigate
import util.requireHostActivity
import java.time.format.DateTimeFormatter
import java.util.Locale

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
        if (state.account.get() == null) {
            state.account.set(requireArguments().getSerializable(ContributionClickTarget.ACCOUNT) as Account)
            viewModel.loadForm(state.account.get()!!)
        }
        viewModel.bankAccounts.observe(viewLifecycleOwner, { accounts ->
            if (state.withdrawalAccount.get() !in accounts) state.withdrawalAccount.set(accounts.firstOrNull())
            showState()
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<RadioGroup>(R.id.contribution_year).apply {
            check(if (state.contributionYear == PendingContributionYearEnumeration.PRIOR_YEAR) R.id.prior_year else R.id.current_year)
            setOnCheckedChangeListener { _, id ->
                state.contributionYear = if (id == R.id.prior_year) PendingContributionYearEnumeration.PRIOR_YEAR
                else PendingContributionYearEnumeration.CURRENT_YEAR
            }
        }
        view.findViewById<EditText>(R.id.amount).apply {
            state.contributionAmount.get()?.let { setText(it.toString()) }
            doAfterTextChanged { state.contributionAmount.set(it.toString().toDoubleOrNull()) }
        }
        // The dispatchers' branches (ActivityClickHandler 4, app.ui.clicks CHOOSE_ACCOUNT, FragmentClickListener2 6,
        // ClickDispatcher 9) run directly until those files are in the build.
        view.findViewById<View>(R.id.account).setOnClickListener { chooseAccount() }
        view.findViewById<View>(R.id.bank_account).setOnClickListener { chooseBankAccount() }
        view.findViewById<View>(R.id.date).setOnClickListener {
            AnalyticsTracker.log(activityOf().analytics, AnalyticsEvents.CONTRIBUTION_DATE)
            navigateTo(R.id.contribution_date_fragment)
        }
        view.findViewById<View>(R.id.next).setOnClickListener { preview() }
        showState()
    }

    /** Shows the chosen account, bank account and date. */
    fun showState() {
        val view = view ?: return
        val state = viewModel.state
        view.findViewById<TextView>(R.id.account).text = getString(R.string.contribution_to, state.account.get()?.displayHeader)
        view.findViewById<TextView>(R.id.bank_account).text = state.withdrawalAccount.get()
            ?.let { getString(R.string.contribution_from, it.bankAcctNickName) } ?: getString(R.string.contribution_choose_bank_account)
        view.findViewById<TextView>(R.id.date).text =
            getString(R.string.contribution_on, state.contributionDate.get()?.let(DateFormatters.displayFormatter::format))
    }

    private fun chooseAccount() {
        val options = viewModel.accounts.map { it.flexAccountId to it.displayHeader }
        val selected = viewModel.state.account.get()?.let { it.flexAccountId to it.displayHeader }
        FragmentDialogs.showPicker(this, R.string.bill_pay_choose_account, options, selected).getResult()
            .observe(viewLifecycleOwner, ContributionObserver(this, viewModel.state, 0))
    }

    private fun chooseBankAccount() {
        val accounts = viewModel.bankAccounts.getValue().orEmpty()
        FragmentDialogs.showPicker(this, R.string.bill_pay_choose_account,
            accounts.map { it.extBankAcctKey.toString() to (it.bankAcctNickName ?: "") },
            viewModel.state.withdrawalAccount.get()?.let { it.extBankAcctKey.toString() to (it.bankAccountName ?: "") },
        ).getResult().observe(viewLifecycleOwner, DispatchingObserver(0, this, accounts))
    }

    private fun preview() {
        val vm = viewModel
        val date = vm.state.contributionDate.get()
        val error = when {
            date == null -> null
            vm.state.contributionYear != PendingContributionYearEnumeration.CURRENT_YEAR ->
                if (vm.isDateAllowed(date.atStartOfDay())) null
                else getString(R.string.contribution_make_contribution_prior_date_err, DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(date))
            else -> {
                val earliestDate = vm.dateBounds?.earliestContributionDate?.toLocalDate()
                val range = vm.dateBounds?.currentYearRange
                when {
                    earliestDate == null -> null
                    range == null || range.isEmpty() -> getString(R.string.contribution_make_contribution_dates_range_is_empty)
                    date !in range -> getString(R.string.contribution_make_contribution_current_year_err,
                        DateFormatters.displayFormatter.format(earliestDate), DateFormatters.displayFormatter.format(range.endInclusive))
                    else -> null
                }
            }
        }
        if (error != null) requireHostActivity().showError(error)
        else {
            AnalyticsTracker.track(requireHostActivity().trackingContext(), AnalyticsEvents.CONTRIBUTION_PREVIEW)
            navigate(R.id.contribution_preview_fragment)
        }
    }
}
