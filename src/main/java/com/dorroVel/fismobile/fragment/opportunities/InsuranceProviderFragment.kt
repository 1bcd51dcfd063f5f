/*
 * Insurance carrier search: a list filled from the view model's carriers result, and a text input
 * whose every change stores the query and searches again. The view model is shared with the other
 * insurance screens through insuranceSearchViewModel, which scopes it to the
 * insurance_carrier_graph back stack entry, so the confirmation screen reads the same state that
 * is set here.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.dorroVel.fismobile.R
import insurance.InsuranceProviderAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import quanotix.InsuranceSearchViewModel
import util.navController
import util.requireHostActivity

/** The view model the insurance screens share: that of insurance_carrier_graph. */
internal fun Fragment.insuranceSearchViewModel() =
    viewModel<InsuranceSearchViewModel>(ownerProducer = { navController().getBackStackEntry(R.id.insurance_carrier_graph) })

/** The insurance carrier search: carriers and carrier groups by name; a carrier picked goes to the confirmation. */
class InsuranceProviderFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel by insuranceSearchViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val adapter = InsuranceProviderAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.list).also {
            it.visibility = View.VISIBLE
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        view.setUpOpportunityScreen(getString(R.string.insurance_provider_message), R.string.opportunity_close,
            ClickDispatcher(28, this), onInput = {
                viewModel.searchInsuranceProviders.set(it)
                viewModel.search()
            })
        viewModel.carriers.observe(viewLifecycleOwner, adapter::showCarriers, host::showSpinner, host::hideSpinner, host::showError)
        // An initial search runs with whatever query the view model already holds, so the list is
        // filled before anything is typed.
        viewModel.search()
    }
}
