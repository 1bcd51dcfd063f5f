/*
 * Shows the prescription chosen on the cabinet screen, read from the shared view model. The edit,
 * delete and savings buttons go to click handlers keyed by code. When viewModel.launcher succeeds,
 * the screen navigates up.
 */
package com.dorroVel.fismobile.fragment.medicinecabinet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import util.navController
import util.requireHostActivity

/** A prescription of the cabinet: edit it, delete it, or look for savings on it. */
class PrescriptionDetailsFragment : Fragment(R.layout.fragment_prescription_details) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no prescription selected, the text is set to null and shows nothing. A missing
        // strength or brand is passed in as an empty string.
        view.findViewById<TextView>(R.id.details).text = viewModel.prescription?.let {
            getString(R.string.prescription_details, it.drug.name, it.drug.strength.orEmpty(), it.drug.brand.orEmpty(), it.price, it.days)
        }
        val host = requireHostActivity()
        viewModel.launcher.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.edit).setOnClickListener(FragmentClickListener2(this, 15))
        view.findViewById<View>(R.id.delete).setOnClickListener(FragmentClickListener(this, 12))
        view.findViewById<View>(R.id.find_savings).setOnClickListener(ClickDispatcher(22, this))
    }
}
