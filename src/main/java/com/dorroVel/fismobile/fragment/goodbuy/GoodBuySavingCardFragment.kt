/*
 * Shows the savings card from the activity-scoped search view model's chosen pricing. The card
 * shows the participant id and, when a pricing is chosen, its drug, pharmacy and price. The
 * medicine cabinet button's clicks go through ClickDispatcher.
 */
package com.dorroVel.fismobile.fragment.goodbuy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.repository.UserSession
import com.dorroVel.fismobile.R
import drugsearch.DrugSearchViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The savings card to show at the pharmacy: the participant as member, and the drug, pharmacy and price it was chosen for. */
class GoodBuySavingCardFragment : Fragment(R.layout.fragment_goodbuy_saving_card) {
    private val viewModel: DrugSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pricing = viewModel.savings.get()
        // The member line is always shown; the drug line is added only when a pricing is chosen,
        // and the two are joined on separate lines.
        view.findViewById<TextView>(R.id.card).text = listOfNotNull(
            getString(R.string.savings_card_member, get<UserSession>().userInfo?.participantId),
            pricing?.let { getString(R.string.savings_card_drug, it.drug?.name, it.pharmacy?.name, it.price) },
        ).joinToString("\n")
        view.findViewById<View>(R.id.medicine_cabinet).setOnClickListener(ClickDispatcher(15, this))
    }
}
