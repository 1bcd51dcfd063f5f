package com.dorroVel.fismobile.fragment.medicinecabinet

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.loading.activityOf
import app.loading.navigateTo
import app.viewmodel.medicinecabinet.PrescriptionEditMode
import com.dorroVel.fismobile.R
import util.navController
import util.navigate
import util.requireHostActivity

/** A prescription of the cabinet: edit it, delete it, or look for savings on it. */
class PrescriptionDetailsFragment : Fragment(R.layout.fragment_prescription_details) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.details).text = viewModel.prescription?.let {
            getString(R.string.prescription_details, it.drug.name, it.drug.strength.orEmpty(), it.drug.brand.orEmpty(), it.price, it.days)
        }
        val host = requireHostActivity()
        viewModel.launcher.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        // FragmentClickListener2 kind 15, FragmentClickListener kind 12 and ClickDispatcher kind 22 once the dispatchers are in the build.
        view.findViewById<View>(R.id.edit).setOnClickListener { edit() }
        view.findViewById<View>(R.id.delete).setOnClickListener { viewModel.mPrescription?.id?.let { viewModel.deletePrescription(it) } }
        view.findViewById<View>(R.id.find_savings).setOnClickListener {
            AnalyticsTracker.track(requireHostActivity().trackingContext(), AnalyticsEvents.PRESCRIPTION_DETAILS)
            navigate(R.id.drug_search_graph, bundleOf("selectedPrescription" to viewModel.prescription))
        }
    }

    private fun edit() {
        viewModel.prescription?.let {
            viewModel.form.actionMode = PrescriptionEditMode.MODIFY
            viewModel.form.prescriptionDrug.set(it.drug)
            viewModel.form.prescriptionDays.set(it.days.toString())
            viewModel.form.prescriptionPrice.set(it.price)
            viewModel.form.isGenericDrug.set(it.drug.brand.equals("Generic", true))
            viewModel.form.prescriptionId = it.id
        }
        AnalyticsTracker.log(activityOf().analytics, AnalyticsEvents.EDIT_PRESCRIPTION)
        navigateTo(R.id.add_prescription_fragment)
    }
}
