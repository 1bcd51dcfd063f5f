/*
 * Holds the helpers the medicine-cabinet screens share, plus the cabinet's main screen. Every
 * screen gets one MedicineCabinetViewModel scoped to the medicine_cabinet_graph back-stack entry,
 * so the chosen prescription, the form and the search results pass between screens through it. The
 * main screen shows the participant's pharmacy and prescriptions and reloads the participant after
 * any launcher success. It sets the view model's prescription or form before opening the details
 * or add screen.
 */
package com.dorroVel.fismobile.fragment.medicinecabinet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener2
import app.viewmodel.medicinecabinet.MedicineCabinetPrescription
import app.viewmodel.medicinecabinet.MedicineCabinetViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.navigate
import util.requireHostActivity

/** The view model the medicine cabinet's screens share: that of medicine_cabinet_graph. */
internal fun Fragment.medicineCabinetViewModel() =
    viewModel<MedicineCabinetViewModel>(ownerProducer = { navController().getBackStackEntry(R.id.medicine_cabinet_graph) })

/** Fills [list] with a text row for each item (the row's tag); a tap hands the row and its item to [onClick]. */
internal fun <T> showRows(list: LinearLayout, items: List<T>, label: (T) -> String, onClick: (View, T) -> Unit) {
    // Old rows are removed first, so each call shows only the current items. An empty list leaves
    // the container empty.
    list.removeAllViews()
    items.forEach { item ->
        list.addView(TextView(list.context).apply {
            text = label(item)
            // The item is kept as the row's tag, so code that is given only the row can get the
            // item back.
            tag = item
            // setPadding takes pixels, so this is 24 pixels above and below, not dp.
            setPadding(0, 24, 0, 24)
            setOnClickListener { onClick(it, item) }
        })
    }
}

/** Shows [radius] (miles) in the screen's radius view. */
internal fun Fragment.showRadius(radius: String?) {
    // Does nothing when the fragment has no view or the layout has no radius view. A null radius
    // is passed to the format string as it is.
    view?.findViewById<TextView>(R.id.radius)?.text = getString(R.string.radius_label, radius)
}

/** The participant's prescriptions and pharmacy; the radius of the price searches. */
class MedicineCabinetFragment : Fragment(R.layout.fragment_medicine_cabinet) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.participant.observe(viewLifecycleOwner, { participant ->
            view.findViewById<TextView>(R.id.pharmacy).text =
                participant.pharmacy?.let { getString(R.string.my_pharmacy, it.name) } ?: getString(R.string.choose_pharmacy)
            showRows(view.findViewById(R.id.prescriptions), participant.prescriptions.orEmpty(),
                { getString(R.string.prescription_row, it.drug.name, it.price, it.days) }) { _, prescription ->
                viewModel.prescription = prescription
                // Runs after viewModel.prescription is set, because the details screen reads the
                // prescription from the shared view model.
                navigate(R.id.prescription_details_fragment)
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.launcher.observe(viewLifecycleOwner, { viewModel.loadParticipant() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.pharmacy).setOnClickListener { navigate(R.id.pharmacy_search_fragment) }
        view.findViewById<View>(R.id.radius).setOnClickListener(FragmentClickListener2(this, 13))
        view.findViewById<View>(R.id.add_prescription).setOnClickListener {
            // A fresh MedicineCabinetPrescription makes the add screen start empty instead of
            // showing the last edit.
            viewModel.form = MedicineCabinetPrescription()
            navigate(R.id.add_prescription_fragment)
        }
        view.findViewById<View>(R.id.find_savings).setOnClickListener { navigate(R.id.drug_search_graph) }
        view.findViewById<View>(R.id.reset).setOnClickListener { viewModel.reset() }
        showRadius(viewModel.selectedRadius.get())
        viewModel.loadParticipant()
    }
}
