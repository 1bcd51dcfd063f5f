/*
 * Shows the funding calculator's summary and supplies the helpers its screens share.
 * calculatorViewModel scopes view models to funding_calculator_graph, so every calculator screen
 * sees the same instances. money formats amounts, with null counted as zero. The fragment observes
 * the calculator state and redraws one row per member (conditions and yearly cost) and one per
 * account balance, then starts the load. Its launcher drives the host's spinner and errors.
 */
package com.dorroVel.fismobile.fragment.galriDex

import format.DateFormatter
import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.click.GalriDexViewModel
import app.dialog.CacheResetAction
import app.loading.navController
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import galridex.coroutines.GalriDexState
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity

/** The funding calculator's view models are those of funding_calculator_graph. */
internal inline fun <reified T : ViewModel> Fragment.calculatorViewModel() =
    viewModel<T>(ownerProducer = { navController().getBackStackEntry(R.id.funding_calculator_graph) })

/**
 * A missing amount is formatted as 0.0.
 */
internal fun money(amount: Double?): String = DateFormatter.formatCurrency(amount ?: 0.0)

/** The funding calculator: each member's chronic conditions and their yearly cost, the HSA accounts' balances. */
class GalriDexFragment : Fragment(R.layout.fragment_galri_dex) {
    val viewModel by calculatorViewModel<GalriDexViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.launcher.observe(viewLifecycleOwner, null, host::showSpinner, host::hideSpinner, host::showError)
        // Observers are attached before load runs, so the first result is drawn.
        viewModel.state.observe(viewLifecycleOwner) { show(view, it) }
        // A new reset action on each tap, acting on the calculator view model.
        view.findViewById<View>(R.id.reset).setOnClickListener { CacheResetAction(viewModel).invoke() }
        viewModel.load()
    }

    private fun show(view: View, state: GalriDexState?) {
        view.findViewById<TextView>(R.id.employee_name).text = state?.fullEmployeeName
        // null stands for the employee and comes first, ahead of the dependents; a member is kept
        // only if its dependentId is in dependentIds. The employee's id is null, so with
        // dependentIds [null, 5] and dependents 5 and 7 the rows are the employee and dependent 5.
        val members = if (state == null) emptyList() else (listOf(null) + state.dependents).filter { it?.dependentId in viewModel.dependentIds.orEmpty() }
        showRows(view.findViewById(R.id.members), members, { member ->
            val conditions = state!!.conditions.filter { it.dependentId == member?.dependentId }.map { it.name }
            getString(R.string.calculator_member, member?.firstName ?: state.employeeName,
                conditions.joinToString().ifEmpty { getString(R.string.calculator_no_conditions) },
                money(state.costEstimates.find { it.dependentId == member?.dependentId }?.annualCost))
        }) { row, member -> ActivityClickHandler(7, this, member).onClick(row) }
        showRows(view.findViewById<LinearLayout>(R.id.balances), state?.balances.orEmpty(), { balance ->
            getString(R.string.calculator_balance, state!!.accounts.find { it.flexAccountId == balance.flexAccountId }?.displayHeader,
                money(balance.balance), money(balance.estimatedBalance))
        }) { _, _ -> }
    }
}
