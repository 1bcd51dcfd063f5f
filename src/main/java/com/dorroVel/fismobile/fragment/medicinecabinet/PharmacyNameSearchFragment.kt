/*
 * Searches pharmacies by the typed name through the shared medicine-cabinet view model and lists
 * each result with its name and address. Each pharmacy is wrapped in a QuanoTixResult whose
 * location holds it, so that wrapper becomes the row's tag. A tap passes the row to
 * FragmentClickListener2 with code 14.
 */
package com.dorroVel.fismobile.fragment.medicinecabinet

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener2
import app.quanotix.QuanoTixResult
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import util.requireHostActivity

/** Pharmacies by name within the radius; the one tapped goes back to the pharmacy search as [MedicineCabinetViewModel.selectedProvider]. */
class PharmacyNameSearchFragment : Fragment(R.layout.fragment_pharmacy_name_search) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // The label casts location back to Pharmacy, which matches because each wrapper was just
        // given one.
        viewModel.pharmacies.observe(viewLifecycleOwner, { pharmacies ->
            showRows(view.findViewById(R.id.pharmacies), pharmacies.map { QuanoTixResult().apply { location.set(it) } },
                { (it.location.get() as Pharmacy).let { p -> getString(R.string.pharmacy_row, p.name, p.address) } }) { row, _ -> FragmentClickListener2(this, 14).onClick(row) }
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.radius).setOnClickListener(ClickDispatcher(21, this))
        view.findViewById<View>(R.id.search).setOnClickListener {
            viewModel.searchPharmacies(view.findViewById<EditText>(R.id.pharmacy_name).text.toString())
        }
        showRadius(viewModel.radius.get())
    }
}
