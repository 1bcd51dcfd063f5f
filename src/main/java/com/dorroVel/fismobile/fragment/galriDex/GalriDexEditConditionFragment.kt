/*
 * Edits one member's chronic conditions inside the funding calculator flow. It shares the edit and
 * calculator view models scoped to funding_calculator_graph, so the selector screen works on the
 * same selection. The member name and the selected condition names are shown here, and the
 * continue button is dispatched through FragmentClickListener.
 */
package com.dorroVel.fismobile.fragment.galriDex

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.GalriDexViewModel
import app.clicks.FragmentClickListener
import app.loading.navigate
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.Dependent
import galridex.coroutines.GalriDexEditConditionsViewModel
import util.requireHostActivity

/** A member's chronic conditions: choose them, then continue to submit them. */
class GalriDexEditConditionFragment : Fragment(R.layout.fragment_edit_conditions) {
    val viewModel by calculatorViewModel<GalriDexEditConditionsViewModel>()
    fun viewModel() = viewModel
    private val calculator by calculatorViewModel<GalriDexViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts editing only when the calculator's account state is loaded. A null dependent
        // stands for the employee. Running in onCreate keeps a selection made in the selector
        // screen from being reset when this view is re-created.
        calculator.accountState?.let { viewModel.edit(arguments?.getSerializable("dependent") as Dependent?, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // A null success handler: the launcher only drives the spinner and error reporting here.
        viewModel.launcher.observe(viewLifecycleOwner, null, host::showSpinner, host::hideSpinner, host::showError)
        // A null dependent shows the employee's name.
        view.findViewById<TextView>(R.id.member_name).text = viewModel.dependent?.firstName ?: calculator.accountState?.employeeName
        // Names the choices whose ids are selected, comma-separated, or the no-conditions text
        // when none are selected.
        view.findViewById<TextView>(R.id.conditions).text = viewModel.choices.filter { it.id in viewModel.selected }
            .joinToString { it.name.orEmpty() }.ifEmpty { getString(R.string.calculator_no_conditions) }
        view.findViewById<View>(R.id.choose_conditions).setOnClickListener { navigate(R.id.chronic_conditions_selector_fragment) }
        view.findViewById<View>(R.id.continue_button).setOnClickListener(FragmentClickListener(this, 7))
    }
}
