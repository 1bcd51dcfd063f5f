/*
 * Adds one checkbox per condition in the calculator view model's choices, labelled with its name
 * and formatted annual cost. A box starts checked when the condition's id is in selected, and
 * toggling it adds or removes that id. The close button goes through a dispatcher with code 7.
 */
package com.dorroVel.fismobile.fragment.conditions

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.galriDex.calculatorViewModel
import com.dorroVel.fismobile.fragment.galriDex.money
import galridex.coroutines.GalriDexEditConditionsViewModel

/** The chronic conditions the calculator knows, each checked when chosen for the member edited. */
class ChronicConditionsSelectorFragment : Fragment(R.layout.fragment_chronic_conditions_selector) {
    val viewModel by calculatorViewModel<GalriDexEditConditionsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.conditions)
        viewModel.choices.forEach { condition ->
            list.addView(CheckBox(context).apply {
                text = getString(R.string.calculator_condition, condition.name, money(condition.annualCost))
                // The checked state is set before the listener is attached, so the initial state
                // does not add the id a second time.
                isChecked = condition.id in viewModel.selected
                setOnCheckedChangeListener { _, checked ->
                    if (checked) viewModel.selected += condition.id else viewModel.selected -= condition.id
                }
            })
        }
        view.findViewById<View>(R.id.close).setOnClickListener(DispatchingClickListener(7, this))
    }
}
