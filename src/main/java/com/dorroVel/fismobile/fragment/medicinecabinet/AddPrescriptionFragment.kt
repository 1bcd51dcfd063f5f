/*
 * Binds the form held by the graph-scoped medicine-cabinet view model to this screen and writes
 * every edit back to it. A drug chosen on the search screen comes back through the saved-state
 * handle. Submit is enabled according to form.isSubmitEnabled, and a launcher success passes the
 * submit view to FragmentClickListener2 with code 12.
 */
package com.dorroVel.fismobile.fragment.medicinecabinet

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.drugs.DrugTypeSearchFragment
import com.dorroVel.fismobile.repository.model.drugs.Drug
import util.navController
import util.navigate
import util.requireHostActivity

/** The prescription form: a new prescription (ADD) or the one being edited (MODIFY). */
class AddPrescriptionFragment : Fragment(R.layout.fragment_add_prescription) {
    val viewModel by medicineCabinetViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.form
        // remove takes the drug out of the handle, so it is applied once and not again when the
        // view is rebuilt.
        navController().currentBackStackEntry?.savedStateHandle?.remove<Drug>(DrugTypeSearchFragment.DRUG)?.let { form.prescriptionDrug.set(it) }
        val submit = view.findViewById<View>(R.id.submit)
        // Called after each price or days edit and once after the fields are filled, so the button
        // starts in the right state.
        val update = { submit.isEnabled = form.isSubmitEnabled.get() }
        view.findViewById<TextView>(R.id.drug).apply {
            text = form.prescriptionDrug.get()?.name ?: getString(R.string.choose_drug)
            setOnClickListener { navigate(R.id.drug_type_search_fragment) }
        }
        view.findViewById<EditText>(R.id.price).apply {
            // A price of zero or less leaves the field empty instead of showing 0.0.
            if (form.prescriptionPrice.get() > 0) setText(form.prescriptionPrice.get().toString())
            // Text that does not parse as a number, such as an empty field or "1.2.3", is stored
            // as 0.0.
            doAfterTextChanged { form.prescriptionPrice.set(it.toString().toDoubleOrNull() ?: 0.0); update() }
        }
        view.findViewById<EditText>(R.id.days).apply {
            setText(form.prescriptionDays.get())
            doAfterTextChanged { form.prescriptionDays.set(it.toString()); update() }
        }
        view.findViewById<CompoundButton>(R.id.generic).apply {
            isChecked = form.isGenericDrug.get()
            setOnCheckedChangeListener { _, checked -> form.isGenericDrug.set(checked) }
        }
        update()
        val host = requireHostActivity()
        viewModel.launcher.observe(viewLifecycleOwner, { FragmentClickListener2(this, 12).onClick(submit) },
            host::showSpinner, host::hideSpinner, host::showError)
        submit.setOnClickListener(ClickDispatcher(20, this))
    }
}
