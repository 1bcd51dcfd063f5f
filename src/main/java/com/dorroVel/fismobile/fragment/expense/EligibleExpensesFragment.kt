/*
 * Lists eligible expenses for the plan chosen in a spinner. The spinner's adapter is rebuilt from
 * the activity-wide accounts, and choosing an entry asks this screen's view model to load that
 * plan's expenses. Each load result goes to the list adapter and is filtered through refreshList.
 * Accounts are loaded here only when no earlier screen has loaded them.
 */
package com.dorroVel.fismobile.fragment.expense

import android.os.Bundle
import android.view.View
import app.accounts.AccountsViewModel
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.signup.onSelected
import databinding.FragmentEligibleExpensesBinding
import expense.ExpenseSpinnerAdapter
import expenses.EligibleExpenseAdapter
import expenses.EligibleExpensesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity

/** Eligible expenses: the plan chosen in the spinner bounds their dates; the status boxes filter them. */
class EligibleExpensesFragment : Fragment(R.layout.fragment_eligible_expenses) {
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    @JvmField var binding: FragmentEligibleExpensesBinding? = null
    private val viewModel: EligibleExpensesViewModel by viewModel()
    private val accountsViewModel: AccountsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val binding = FragmentEligibleExpensesBinding.bind(view).also { this.binding = it }
        val adapter = EligibleExpenseAdapter()
        binding.expenseList.adapter = adapter
        view.findViewById<View>(R.id.spinner_title).setOnClickListener(ClickDispatcher(14, this))
        // All four status check boxes share one dispatching listener bound to this fragment.
        listOf(binding.eligibleFilter, binding.lmnRxFilter, binding.ineligibleFilter, binding.potentiallyEligibleFilter).forEach {
            it.checkBox.setOnClickListener(DispatchingClickListener(9, this))
        }
        // The selected index points into the current spinner adapter's items, so the loaded plan
        // is the one the spinner shows.
        binding.spinner.onSelected { viewModel.load((binding.spinner.adapter as ExpenseSpinnerAdapter).items[it]) }
        // Each accounts result installs a new spinner adapter.
        accountsViewModel.accounts.observe(viewLifecycleOwner, { binding.spinner.adapter = ExpenseSpinnerAdapter(requireContext(), it) },
            host::showSpinner, host::hideSpinner, host::showError)
        // The full list is stored first, because refreshList derives the shown rows from it.
        viewModel.expenses.observe(viewLifecycleOwner, { adapter.expenses = it; refreshList(adapter) }, host::showSpinner, host::hideSpinner, host::showError)
        // Home has loaded them: a reload would reset the plan chosen meanwhile (a new adapter selects the first again).
        if (accountsViewModel.accounts.getValue() == null) accountsViewModel.loadAccounts()
    }

    fun refreshList(adapter: EligibleExpenseAdapter) {
        // Recomputes the shown rows from the full list and the adapter's filter, then redraws them
        // all. It must be called after either one changes.
        adapter.shown = adapter.expenses.filter(adapter.filter)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
