/*
 * Reads the account chosen on the previous screen from the activity-scoped RequestCardViewModel
 * and asks to confirm a card for it. Yes and no are offered as grid elements with values true and
 * false, and a tap goes to FragmentClickListener with code 5.
 */
package com.dorroVel.fismobile.fragment.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import cards.RequestCardViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks to confirm the card request for the account chosen (yes: back to the cards, no: back). */
class RequestCardConfirmFragment : Fragment(R.layout.fragment_request_card) {
    /**
     * Kept as a Lazy, so the view model is resolved on the first read of value.
     */
    val mViewModel: Lazy<RequestCardViewModel> = activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val account = mViewModel.value.selectedAccount
        // With no selected account, both template parts print as null.
        view.findViewById<TextView>(R.id.request_card_text).text = getString(R.string.request_card_confirm, "${account?.accountType} ${account?.flexAccountId}")
        val choices = view.findViewById<GridSelectableView>(R.id.request_card_choices)
        choices.setElements(listOf(GridSelectableView.Element(getString(R.string.yes), true), GridSelectableView.Element(getString(R.string.no), false)))
        choices.itemAdapter.onItemClickListener = FragmentClickListener(this, 5)
    }
}
