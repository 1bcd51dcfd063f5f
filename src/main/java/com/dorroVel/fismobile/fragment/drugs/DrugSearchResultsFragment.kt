/*
 * Lists the drug's pharmacy prices from the activity-scoped search view model. Each result resets
 * the savings selection to the first price and replaces the list adapter. The savings card is
 * enabled only when there are prices, and its clicks go through ClickDispatcher.
 */
package com.dorroVel.fismobile.fragment.drugs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.dorroVel.fismobile.R
import drugpricing.DrugPricingAdapter
import drugsearch.DrugSearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** The drug's prices at pharmacies, cheapest first; the savings card is for the cheapest until a pharmacy is picked. */
class DrugSearchResultsFragment : Fragment(R.layout.fragment_drug_search_results) {
    val viewModel: DrugSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val list = view.findViewById<RecyclerView>(R.id.prices).apply { layoutManager = LinearLayoutManager(context) }
        val card = view.findViewById<View>(R.id.savings_card)
        viewModel.pricing.observe(viewLifecycleOwner, { prices ->
            viewModel.savings.set(prices.firstOrNull())
            // A new adapter per result, sharing the view model with the rows.
            list.adapter = DrugPricingAdapter(viewModel, prices)
            card.isEnabled = prices.isNotEmpty()
        }, host::showSpinner, host::hideSpinner, host::showError)
        card.setOnClickListener(ClickDispatcher(13, this))
    }
}
