/*
 * Lists nearby pharmacies from the medicine cabinet view model and sets the participant's pharmacy
 * from a tapped row or from a provider picked on the name search screen. Rows are rebuilt each
 * time pharmacies delivers, and the screen goes back up when launcher delivers. The radius control
 * and the search-by-name button lead onward, and the current radius is shown when the screen
 * opens.
 */
package com.dorroVel.fismobile.fragment.pharmacy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.medicinecabinet.medicineCabinetViewModel
import com.dorroVel.fismobile.fragment.medicinecabinet.showRadius
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import util.navController
import util.navigate
import util.requireHostActivity

/** Pharmacies within a distance of the participant; the one tapped (or found by name) becomes the participant's pharmacy. */
class PharmacySearchFragment : Fragment(R.layout.fragment_pharmacy_search) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.pharmacies.observe(viewLifecycleOwner, { pharmacies ->
            showRows(view.findViewById(R.id.pharmacies), pharmacies, { getString(R.string.pharmacy_row, it.name, it.address) }) { _, pharmacy ->
                viewModel.setPharmacy(pharmacy)
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.launcher.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.radius).setOnClickListener(FragmentClickListener2(this, 22))
        view.findViewById<View>(R.id.search_by_name).setOnClickListener { navigate(R.id.pharmacy_name_search_fragment) }
        showRadius(viewModel.radius.get())
        // A pick returned from the name search is taken once and then cleared, so a later return
        // to this view searches instead of setting the same pharmacy again.
        val picked = viewModel.selectedProvider.get()?.location?.get() as Pharmacy?
        viewModel.selectedProvider.set(null)
        if (picked != null) viewModel.setPharmacy(picked) else viewModel.searchPharmacies(null)
    }
}
