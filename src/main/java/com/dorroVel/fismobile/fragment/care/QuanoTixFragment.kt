/*
 * Opens the find care tab. Each of the three care buttons stores its CareType as the search type
 * and opens the search form. Eligibility, FAQ and feedback navigate straight to their screens, and
 * add insurance goes through a dispatcher with code 6.
 */
package com.dorroVel.fismobile.fragment.care

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigate

/** The find care tab: the kinds of care search, adding an insurance, and the eligibility check, FAQ and feedback. */
class QuanoTixFragment : Fragment(R.layout.fragment_quanotix) {
    enum class CareType { PRIMARY_CARE_PROVIDER, SPECIALIST, PROCEDURE }

    /** The care types as the search form names them. */
    object SearchType {
        /**
         * These are the same enum constants under other names, not separate values.
         */
        val PRIMARY_CARE_PROVIDER = CareType.PRIMARY_CARE_PROVIDER
        val SPECIALIST = CareType.SPECIALIST
        val PROCEDURE = CareType.PROCEDURE
    }

    private val viewModel: QuanoTixViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapOf(R.id.primary_care to CareType.PRIMARY_CARE_PROVIDER, R.id.specialist to CareType.SPECIALIST, R.id.procedure to CareType.PROCEDURE)
            .forEach { (id, type) ->
                view.findViewById<View>(id).setOnClickListener {
                    // When viewModel.type differs from the tapped type, the earlier choice is
                    // cleared. For example, with type SPECIALIST, tapping procedure clears it,
                    // while tapping specialist keeps it.
                    if (viewModel.type.get() != type) viewModel.selectedCareType.set(null)
                    viewModel.searchType.set(type)
                    navigate(R.id.search_form_fragment)
                }
            }
        view.findViewById<View>(R.id.add_insurance).setOnClickListener(DispatchingClickListener(6, this))
        mapOf(R.id.check_eligibility to R.id.check_eligibility_fragment, R.id.faq to R.id.faq_fragment, R.id.feedback to R.id.feedback_fragment)
            .forEach { (id, destination) -> view.findViewById<View>(id).setOnClickListener { navigate(destination) } }
    }
}
