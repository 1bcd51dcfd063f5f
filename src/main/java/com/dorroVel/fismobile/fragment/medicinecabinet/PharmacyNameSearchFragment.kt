package com.dorroVel.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.analytics.PharmacySelectedEvent
import app.loading.activityOf
import app.quanotix.QuanoTixResult
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import dialog.SingleChoiceDialog as ListDialog
import observer.SearchFormObserver
import util.requireHostActivity

/** Pharmacies by name within the radius; the one tapped goes back to the pharmacy search as [MedicineCabinetViewModel.selectedProvider]. */
class PharmacyNameSearchFragment : Fragment(R.layout.fragment_pharmacy_name_search) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.pharmacies.observe(viewLifecycleOwner, { pharmacies ->
            showRows(view.findViewById(R.id.pharmacies), pharmacies.map { QuanoTixResult().apply { location.set(it) } },
                { (it.location.get() as Pharmacy).let { p -> getString(R.string.pharmacy_row, p.name, p.address) } }) { row, _ -> select(row) }
        }, host::showSpinner, host::hideSpinner, host::showError)
        // ClickDispatcher kind 21 and FragmentClickListener2 kind 14 (the rows) once the dispatchers are in the build.
        view.findViewById<View>(R.id.radius).setOnClickListener {
            ListDialog.newInstanceWithTemplate(this, R.string.medicine_cabinet_radius, R.string.medicine_cabinet_radius_template,
                resources.getStringArray(R.array.distance_list).toList(), viewModel().radius.get())
                .liveData().observe(viewLifecycleOwner, SearchFormObserver(7, this))
        }
        view.findViewById<View>(R.id.search).setOnClickListener {
            viewModel.searchPharmacies(view.findViewById<EditText>(R.id.pharmacy_name).text.toString())
        }
        showRadius(viewModel.radius.get())
    }

    private fun select(view: View) {
        val provider = view.tag as QuanoTixResult
        val analytics = activityOf().analytics
        analytics.trackSelection(AnalyticsEvents.PHARMACY_NAME_SEARCH, PharmacySelectedEvent(analytics.session.currentLocation))
        viewModel.selectedProvider.set(provider)
        activityOf().onBackPressed()
    }
}
