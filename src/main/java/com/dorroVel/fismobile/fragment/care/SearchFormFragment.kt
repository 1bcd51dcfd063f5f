/*
 * Builds the care search form from the shared QuanoTixViewModel. The what field appears only for
 * specialist and procedure, and the search button starts enabled for primary care or once a care
 * type is chosen. The where field writes each edit to location and takes the located result.
 * Location lookup starts only while location is still null. The radius row goes through
 * FragmentClickListener2 with code 4, and the public showRadius refreshes its text.
 */
package com.dorroVel.fismobile.fragment.care

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment.CareType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** The care search: what (the speciality or procedure), where (near the device or the participant's zip) and how far. */
class SearchFormFragment : Fragment(R.layout.fragment_search_form) {
    val viewModel: QuanoTixViewModel by activityViewModel()
    /**
     * Returns the same activity-scoped instance as the property.
     */
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val type = viewModel.type.get()
        view.findViewById<TextView>(R.id.what).run {
            isVisible = type != CareType.PRIMARY_CARE_PROVIDER
            text = viewModel.selectedCareType.get()?.second
            hint = getString(if (type == CareType.PROCEDURE) R.string.find_care_procedure_hint else R.string.find_care_speciality_hint)
            // Tapping the field goes through ClickDispatcher with code 7 rather than editing it in
            // place.
            setOnClickListener(ClickDispatcher(7, this@SearchFormFragment))
        }
        view.findViewById<View>(R.id.search).run {
            // Computed once per view creation; it does not change while the form is showing.
            isEnabled = type == CareType.PRIMARY_CARE_PROVIDER || viewModel.selectedCareType.get() != null
            setOnClickListener(FragmentClickListener(this@SearchFormFragment, 6))
        }
        val where = view.findViewById<EditText>(R.id.where)
        where.setText(viewModel.location.get())
        where.doAfterTextChanged { viewModel.location.set(it.toString()) }
        // Writing the located text also fires doAfterTextChanged, so it is stored in location as
        // well.
        viewModel.located.observe(viewLifecycleOwner, { where.setText(it) }, host::showSpinner, host::hideSpinner, host::showError)
        // Any edit, even one that clears the field, stores a non-null string, so after that no
        // lookup starts.
        if (viewModel.location.get() == null) {
            // The argument is true when fine location permission is not granted.
            viewModel.findLocation(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        }
        view.findViewById<View>(R.id.radius).setOnClickListener(FragmentClickListener2(this, 4))
        showRadius()
    }

    fun showRadius() {
        // Does nothing while there is no view, so it can be called at any time.
        view?.findViewById<TextView>(R.id.radius)?.text = getString(R.string.distance_template, viewModel.radius.get())
    }
}
