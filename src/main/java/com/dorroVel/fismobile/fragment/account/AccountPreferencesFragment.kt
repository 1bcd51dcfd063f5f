package com.dorroVel.fismobile.fragment.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.accounts.AccountsViewModel
import app.accounts.AutoReimbursementFragment
import app.click.ClickDispatcher
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The preferences of the accounts that have any: one page per account to pick it, then the
 * auto-reimbursement option of the account picked (at first the one the screen was opened for).
 */
class AccountPreferencesFragment : Fragment(R.layout.fragment_account_preferences) {
    private val viewModel: AccountsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the pages and the option. Adding them again
        // would duplicate them.
        if (savedInstanceState != null) return
        // A null account list counts as empty. Then only the option is added.
        val accounts = viewModel.accounts.getValue().orEmpty().filter { it.isAutoPayEnabled || it.isAutoReimbursementEnabled }
        childFragmentManager.commit {
            // The account travels in the page's arguments as a Serializable. The page reads it
            // back by the same key.
            accounts.forEach { add(R.id.account_pages, AccountPreferencesPageFragment().apply { arguments = bundleOf(ACCOUNT to it) }) }
            // The option starts with the account that was active when the screen opened.
            add(R.id.option_container, AutoReimbursementFragment())
        }
    }

    fun onAccountSelected(page: AccountPreferencesPageFragment) {
        // The active account is set first, so the new option fragment starts with the picked
        // account.
        viewModel.activeAccount = page.account
        // replace drops the previous option fragment.
        childFragmentManager.commit { replace(R.id.option_container, AutoReimbursementFragment()) }
    }

    /** The option takes the screen: the account pages close. */
    fun onOptionSelected(option: AutoReimbursementFragment) {
        // Nothing here shows the pages again.
        requireView().findViewById<View>(R.id.account_pages).visibility = View.GONE
    }

    internal companion object {
        const val ACCOUNT = "account"
    }
}

/** One account to pick on the preferences screen. */
class AccountPreferencesPageFragment : Fragment(R.layout.view_dropdown_item) {
    /**
     * The cast throws if the argument is missing.
     */
    val account get() = requireArguments().getSerializable(AccountPreferencesFragment.ACCOUNT) as Account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).text = account.displayHeader
        // Click id 2 is handled by ClickDispatcher.
        view.setOnClickListener(ClickDispatcher(2, this))
    }
}
