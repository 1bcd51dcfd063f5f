/*
 * Fills two LinearLayouts, contributions and funding bank accounts, from two states of a
 * ContributionViewModel owned by this fragment. Each emission clears its layout and rebuilds it.
 * Loading starts last, after both observers are attached, with the account from the arguments,
 * which may be null. Only the bank account list drives the spinner, though errors from both lists
 * are shown. Tapping a bank account opens its details, passing it under the same ACCOUNT key this
 * screen reads its own account from.
 */
package app.accounts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import contribution.ContributionClickTarget
import contribution.ContributionViewModel
import format.DateFormatters
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navigate
import util.requireHostActivity
import java.text.NumberFormat
import java.time.ZoneId
import java.util.Locale

/** An HSA account's contributions (newest first) and the bank accounts that fund it; with no account, every partner's bank accounts. */
class ContributionsAccountFragment : Fragment(R.layout.fragment_contributions_account) {
    val account get() = arguments?.getSerializable(ContributionClickTarget.ACCOUNT) as Account?
    private val viewModel: ContributionViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val money = NumberFormat.getCurrencyInstance(Locale.US)
        val contributions = view.findViewById<LinearLayout>(R.id.contributions)
        val bankAccounts = view.findViewById<LinearLayout>(R.id.bank_accounts)
        viewModel.contributions.observe(viewLifecycleOwner, { list ->
            contributions.removeAllViews()
            list.forEach {
                // Dates are shown in the device's time zone; a missing date or amount reaches the
                // format string as null.
                val date = it.contributionDate?.toInstant()?.atZone(ZoneId.systemDefault())?.let(DateFormatters.displayFormatter::format)
                contributions.addView(row(getString(R.string.contribution_row, date, it.amount?.let(money::format), it.status)))
            }
        }, onError = host::showError)
        viewModel.contributionAccounts.observe(viewLifecycleOwner, { list ->
            bankAccounts.removeAllViews()
            // Each row shows the nickname, the bank name and the last four characters of the
            // number; a shorter number is shown whole.
            list.forEach { bankAccount ->
                bankAccounts.addView(row(getString(R.string.hsa_account_row, bankAccount.nickname, bankAccount.bankName, bankAccount.number.takeLast(4))).apply {
                    setOnClickListener { navigate(R.id.hsa_contributions_account_details_fragment, bundleOf(ContributionClickTarget.ACCOUNT to bankAccount)) }
                })
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.add_account).setOnClickListener(DispatchingClickListener(4, this))
        viewModel.loadAccount(account)
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        // Padding is half a margin at the top and bottom only; the sides stay at zero.
        setPadding(0, resources.getDimensionPixelSize(R.dimen.half_margin), 0, resources.getDimensionPixelSize(R.dimen.half_margin))
    }
}
