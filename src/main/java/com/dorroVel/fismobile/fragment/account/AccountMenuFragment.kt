/*
 * Hosts one account's screen. On creation it makes the account the view model's active account and
 * sets the title. On first creation only, it puts the balance panel and the chosen action's screen
 * into child containers. screenFor maps an action to its fragment; actions without one leave the
 * content container empty. AccountDetailsMenuFragment reads the account back from this parent's
 * arguments, and setDetailsVisible shows or hides that panel.
 */
package com.dorroVel.fismobile.fragment.account

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.account.AccountNavArgs
import app.accounts.AccountsViewModel
import app.accounts.ContributionsAccountFragment
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.highyield.HighYieldFragment
import com.dorroVel.fismobile.fragment.transactions.TransactionsFragment
import com.dorroVel.fismobile.view.account.AccountTitleView
import contribution.ContributionClickTarget
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One account (account_menu_fragment, AccountNavArgs): its title, its details panel and the screen
 * of the action it was opened for. Areas add their action's screen to [screenFor].
 */
class AccountMenuFragment : Fragment(R.layout.fragment_account_menu) {
    /**
     * The view model is scoped to the activity, so the activeAccount set here is seen by other
     * fragments that use the same activity's view model.
     */
    private val viewModel: AccountsViewModel by activityViewModel()
    /**
     * The arguments are parsed anew from the bundle on each access.
     */
    val args get() = AccountNavArgs.fromBundle(requireArguments())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, including after recreation, so the active account
        // follows the screen shown.
        viewModel.activeAccount = args.account
        view.findViewById<AccountTitleView>(R.id.account_title).setTitle(args.account.displayHeader)
        // After recreation the fragment manager restores the children itself, and adding them
        // again would stack duplicates.
        if (savedInstanceState == null) childFragmentManager.commit {
            replace(R.id.details_container, AccountDetailsMenuFragment())
            // When screenFor gives null, nothing is put in content_container.
            screenFor(args.action)?.let { replace(R.id.content_container, it) }
        }
    }

    /**
     * INVESTMENTS, INVESTMENTS_WEB_PORTAL and HSA_ADVANCE fall to else and get no screen here.
     */
    private fun screenFor(action: AccountAction): Fragment? = when (action) {
        AccountAction.DETAILS -> AccountDetailsFragment()
        // The contributions screen receives the account through its own arguments bundle.
        AccountAction.CONTRIBUTIONS -> ContributionsAccountFragment().apply { arguments = ContributionClickTarget(args.account).toBundle() }
        AccountAction.PREFERENCES -> AccountPreferencesFragment()
        AccountAction.HIGH_YIELD -> HighYieldFragment()
        AccountAction.CONNECTED_CASH -> ConnectedCashRewardsFragment()
        AccountAction.TRANSACTIONS -> TransactionsFragment()
        else -> null
    }

    /**
     * requireView throws when there is no view, for example after onDestroyView.
     */
    fun setDetailsVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.details_container).visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** The account's balances, with a button that closes the panel. */
class AccountDetailsMenuFragment : Fragment(R.layout.fragment_account_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast assumes the parent is AccountMenuFragment, so any other parent throws
        // ClassCastException.
        val account = (parentFragment as AccountMenuFragment).args.account
        // Only the balance rows are shown, without the plan year or dates.
        addInfoRows(view, account.infoFields(requireContext()))
        view.findViewById<Button>(R.id.details_action).run {
            setText(R.string.account_details_close)
            // The click goes to FragmentClickListener with this fragment and code 2.
            setOnClickListener(FragmentClickListener(this@AccountDetailsMenuFragment, 2))
        }
    }
}
