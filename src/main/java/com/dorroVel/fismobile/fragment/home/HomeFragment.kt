/*
 * Builds the home screen. Each account result from the activity-wide AccountsViewModel rebuilds
 * one expandable item per account. An action on an item opens either the investments web view or
 * the account menu for that account and action. Items are re-bound whenever the profile arrives.
 * Opportunities come from this screen's own view model, which can also ask for navigation. The
 * fixed buttons each navigate to their own graph or screen.
 */
package com.dorroVel.fismobile.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.account.AccountNavArgs
import app.account.ui.ExpandableAccountItemView
import app.accounts.AccountsViewModel
import app.clicks.FragmentClickListener
import app.profile.ProfileViewModel
import app.ui.menu.HorizontalMenuItemView
import com.dorroVel.fismobile.R
import opportunities.OpportunityViewHolder
import opportunitiesmodel.OpportunitiesViewModel
import com.dorroVel.fismobile.fragment.account.AccountAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navigate
import util.requireHostActivity

/** The signed-in start screen: the user's accounts, each with its list of actions; the opportunities; the messages. */
class HomeFragment : Fragment(R.layout.fragment_home) {
    private val accountsViewModel: AccountsViewModel by activityViewModel()
    private val profileViewModel: ProfileViewModel by activityViewModel()
    private val opportunitiesViewModel: OpportunitiesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.accounts_list)
        val host = requireHostActivity()
        accountsViewModel.accounts.observe(viewLifecycleOwner, { accounts ->
            list.removeAllViews()
            accounts.forEach { account ->
                list.addView(ExpandableAccountItemView(requireContext(), profileViewModel).apply {
                    // The investments portal action opens its web view; any other action opens the
                    // account menu with the account and action as arguments.
                    setOnActionHandler { account, action ->
                        if (action == AccountAction.INVESTMENTS_WEB_PORTAL) navigate(R.id.investment_portal_web_view_fragment)
                        else navigate(R.id.account_menu_fragment, AccountNavArgs(account, action).toBundle())
                    }
                    setAccount(account)
                })
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        // Connected cash depends on the profile, which may arrive after the accounts.
        profileViewModel.profileLiveData.data.observe(viewLifecycleOwner) {
            // Every child is an ExpandableAccountItemView, since only those are added to this
            // list.
            list.children.forEach { (it as ExpandableAccountItemView).bindAccount() }
        }
        view.findViewById<View>(R.id.medicine_cabinet).setOnClickListener { navigate(R.id.medicine_cabinet_graph) }
        view.findViewById<View>(R.id.profile_button).setOnClickListener(FragmentClickListener(this, 9))
        // The cards entry is added in code; each view creation starts with a fresh layout, so it
        // appears once.
        view.findViewById<LinearLayout>(R.id.cards_menu).addView(HorizontalMenuItemView(requireContext()).apply {
            setTitle(R.string.cards_title)
            setIcon(R.drawable.ic_cards)
            isClickable = true
            setOnClickListener { navigate(R.id.cards_graph) }
        })
        view.findViewById<View>(R.id.claims_button).setOnClickListener { navigate(R.id.claims_portal) }
        // Loads accounts on every view creation; the observer above is already attached to receive
        // them.
        accountsViewModel.loadAccounts()
        val opportunities = view.findViewById<LinearLayout>(R.id.opportunities_list)
        // Opportunities are extras: a participant without a summary just has none.
        opportunitiesViewModel.opportunities.observe(viewLifecycleOwner, { list ->
            opportunities.removeAllViews()
            // Each opportunity's view holder is created and bound, and only its item view is kept
            // in the layout.
            list.forEach { opportunities.addView(OpportunityViewHolder(opportunities, opportunitiesViewModel).apply { bind(it) }.itemView) }
        })
        // Navigates to each destination that the opportunities view model emits.
        opportunitiesViewModel.destination.observe(viewLifecycleOwner) { navigate(it) }
        opportunitiesViewModel.loadOpportunities()
        view.findViewById<View>(R.id.messages_button).setOnClickListener { navigate(R.id.messages_fragment) }
    }
}
