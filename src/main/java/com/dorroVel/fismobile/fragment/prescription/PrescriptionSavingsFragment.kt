package com.dorroVel.fismobile.fragment.prescription

import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import drugsearch.DrugSearchViewModel

class PrescriptionSavingsFragment : Fragment() {
    lateinit var viewModel: DrugSearchViewModel
    fun viewModel() = viewModel

    fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) = Companion.showPharmacy(fragment, pharmacy)

    companion object {
        fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) {}
    }
}
