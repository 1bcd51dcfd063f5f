/*
 * Searches care types as the user types and lists the matches. The hint depends on whether the
 * shared type is PROCEDURE. A tapped match is stored as selectedCareType in the shared
 * QuanoTixViewModel, and the host goes back to the form, which reads it.
 */
package com.dorroVel.fismobile.fragment.care

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment.CareType
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** The specialities or procedures matching what is typed (from three letters); the one tapped is what the search looks for. */
class CareTypeSearchFragment : Fragment(R.layout.fragment_care_type_search) {
    private val viewModel: QuanoTixViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val query = view.findViewById<EditText>(R.id.query)
        query.hint = getString(if (viewModel.type.get() == CareType.PROCEDURE) R.string.find_care_procedure_hint else R.string.find_care_speciality_hint)
        // Every change searches with the whole current text, including an empty one.
        query.doAfterTextChanged { viewModel.searchCareTypes(it.toString()) }
        viewModel.careTypes.observe(viewLifecycleOwner, { found ->
            showRows(view.findViewById(R.id.care_types), found.toList(), { it.second }) { _, choice ->
                viewModel.selectedCareType.set(choice)
                requireHostActivity().back()
            }
        }, onError = requireHostActivity()::showError)
    }
}
