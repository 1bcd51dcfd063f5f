/*
 * Asks which account the new card is for. It loads the accounts through the activity-scoped
 * RequestCardViewModel and shows each one as a grid element labelled by account type and flex id,
 * with the account itself as the value. A tap goes to FragmentClickListener2 with code 3. It uses
 * the same layout as the confirmation screen.
 */
package com.dorroVel.fismobile.fragment.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.loading.ViewExtensions
import app.clicks.FragmentClickListener2
import cards.RequestCardViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks which of the accounts the new card is for. */
class RequestCardFragment : Fragment(R.layout.fragment_request_card) {
    val cardViewModel: Lazy<RequestCardViewModel> = activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.request_card_text).setText(R.string.request_card_choose)
        val choices = view.findViewById<GridSelectableView>(R.id.request_card_choices)
        // The listener is attached before any elements exist, so it covers whatever the accounts
        // load puts in the grid.
        choices.itemAdapter.onItemClickListener = FragmentClickListener2(this, 3)
        val host = ViewExtensions.baseActivity(this)
        cardViewModel.value.accounts.observe(viewLifecycleOwner, { accounts ->
            choices.setElements(accounts.map { GridSelectableView.Element("${it.accountType} ${it.flexAccountId}", it) })
        }, host::showSpinner, host::hideSpinner, { host.showError(it) })
        // Accounts are loaded on every view creation, after the observer is registered; the host
        // shows the spinner and errors.
        cardViewModel.value.loadAccounts()
    }
}
