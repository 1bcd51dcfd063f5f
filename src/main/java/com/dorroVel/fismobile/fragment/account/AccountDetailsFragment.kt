/*
 * Shows an account's details inside an AccountMenuFragment, reading the account from the parent's
 * arguments. It lists the plan year, the plan dates when a start date exists, then the balance,
 * available balance and annual election. The contribution button appears only for an HSA.
 * infoFields and addInfoRows are shared with AccountDetailsMenuFragment, which lists the balance
 * rows alone.
 */
package com.dorroVel.fismobile.fragment.account

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.account.AccountNavArgs
import app.click.ClickDispatcher
import app.account.ui.AccountInfoRow
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.DisplayableField
import format.DateFormatter
import java.text.NumberFormat
import java.util.Locale

/** An account's details (the DETAILS action); an HSA also offers to make a contribution. */
class AccountDetailsFragment : Fragment(R.layout.fragment_account_details) {
    /**
     * This reads the parent's arguments on every access, so the fragment must be the child of a
     * fragment holding AccountNavArgs, or requireParentFragment or requireArguments throws.
     */
    val account: Account get() = AccountNavArgs.fromBundle(requireParentFragment().requireArguments()).account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // listOfNotNull drops the dates row when no start date is returned. Rows appear in list
        // order, with the three balance fields last.
        addInfoRows(view, listOfNotNull(
            DisplayableField(getString(R.string.account_plan_year), account.planYear.toString()),
            account.getPlanStartDateAsDate()?.let {
                // Only the start date is checked for null; the end date goes to DateFormatter as
                // returned.
                DisplayableField(getString(R.string.account_plan_dates), "${DateFormatter.format(it)} - ${DateFormatter.format(account.getPlanEndDateAsDate())}")
            },
        ) + account.infoFields(context))
        view.findViewById<Button>(R.id.details_action).run {
            // GONE hides the button and frees its space for non-HSA accounts.
            visibility = if (account.isHSA) View.VISIBLE else View.GONE
            setText(R.string.account_make_contribution)
            setOnClickListener(ClickDispatcher(3, this@AccountDetailsFragment))
        }
    }
}

/**
 * Formats in US dollars whatever the device locale, so a balance of 1234.5 shows as "$1,234.50".
 */
internal fun Account.infoFields(context: Context): List<DisplayableField> {
    val money = NumberFormat.getCurrencyInstance(Locale.US)
    return listOf(
        DisplayableField(context.getString(R.string.account_balance), money.format(balance)),
        DisplayableField(context.getString(R.string.account_available_balance), money.format(availableBalance)),
        DisplayableField(context.getString(R.string.account_annual_election), money.format(annualElection)),
    )
}

/**
 * Rows are appended, so rows already in info_rows remain and a second call on the same view
 * duplicates them.
 */
internal fun addInfoRows(view: View, fields: List<DisplayableField>) {
    val rows = view.findViewById<LinearLayout>(R.id.info_rows)
    // Adds one AccountInfoRow per field, in list order.
    fields.forEach { rows.addView(AccountInfoRow(view.context, it)) }
}
