/*
 * Results of the care search held in the activity's QuanoTixViewModel. A search runs when the
 * fragment is created. Each value of search then posts a DeferredRunnable to the list. This
 * fragment, as the list's Controller, redraws the summary, the estimate and the rows in refresh.
 */
package com.dorroVel.fismobile.fragment.providers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import app.quanotix.QuanoTixViewModel
import camera.pipeline.DeferredRunnable
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import providers.ProviderListView
import util.requireHostActivity

/** The care search's results (searched when the screen opens; the filter above searches again), a tap opens one. */
class ProviderSearchResultsFragment : Fragment(R.layout.fragment_provider_search_results), ProviderListView.Controller {
    val viewModel: QuanoTixViewModel by activityViewModel()
    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so rebuilding the view on return from a result does
        // not search again; the full address is cleared before the search.
        viewModel.uiStateProviderFilter.fullAddress.set(null)
        viewModel.searchQuanoTixProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val list = view.findViewById<ProviderListView>(R.id.provider_list)
        list.controller = this
        viewModel.search.observe(viewLifecycleOwner, { list.post(DeferredRunnable(8, list)) }, host::showSpinner, host::hideSpinner, host::showError)
    }

    /** Shows the last search: how many were found within how far of where, the procedure's cost estimate, a row a result. */
    override fun refresh() {
        // With no view or no search value yet, there is nothing to draw.
        val view = view ?: return
        val (found, estimate) = viewModel.search.getValue() ?: return
        // Example: radius 10, foundRadius 25 and 3 results give the widened message; a foundRadius
        // of 10 gives the plain count; no results give the no-results message.
        view.findViewById<TextView>(R.id.summary).text = when {
            found.results.isEmpty() -> getString(R.string.find_care_no_results, found.location)
            found.foundRadius > found.radius ->
                getString(R.string.find_care_results_widened, found.radius, found.results.size, found.foundRadius, found.location)
            else -> getString(R.string.find_care_results, found.results.size, found.foundRadius, found.location)
        }
        view.findViewById<TextView>(R.id.estimate).run {
            // Hidden when there is no average; its text is then null.
            isVisible = estimate?.average != null
            text = estimate?.average?.let { getString(R.string.find_care_estimate, estimate.procedure, estimate.low, estimate.high, it) }
        }
        // One row per result; a tap on any row is passed, with that row, to a new
        // FragmentClickListener made with this fragment.
        showRows(view.findViewById(R.id.provider_list), found.results,
            { getString(R.string.provider_row, it.name.get(), it.address.get(), it.distance.get(), it.cost.get().orEmpty()) }) { row, _ ->
            FragmentClickListener(this, 22).onClick(row)
        }
    }
}
