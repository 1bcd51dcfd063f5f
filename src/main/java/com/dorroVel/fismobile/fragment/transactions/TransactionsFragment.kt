/*
 * Lists an account's transactions, narrowed by filter spinners and by a month picked in a calendar
 * dialog. The fragment and its dialog share one activity-scoped TransactionViewModel: the dialog
 * writes month, the spinners write choices, and each change re-reads visible() into the adapter.
 * Each arrival of transactions rebuilds the spinners, which clears the chosen filters. The account
 * comes from the parent, so this fragment must be a child of AccountMenuFragment.
 */
package com.dorroVel.fismobile.fragment.transactions

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.scroll.CalendarNextPageAction
import app.calendar.scroll.CalendarPrevPageAction
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.account.AccountMenuFragment
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import com.dorroVel.fismobile.view.calendar.CalendarView
import com.dorroVel.fismobile.view.calendar.adapter.BaseDateAdapter
import com.dorroVel.fismobile.view.signup.onSelected
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import transaction.TransactionViewModel
import transactions.TransactionAdapter
import util.navigate
import util.requireHostActivity

/** The account hub's transactions: the list, a spinner per filter (year, type, status) and the calendar's month. */
class TransactionsFragment : Fragment(R.layout.fragment_transactions), TransactionAdapter.Listener {
    /** Pages the months of the transactions; shows the list of the month in view, or of every month. */
    class CalendarDialog : DialogFragment(R.layout.dialog_calendar) {
        /**
         * This is activity-scoped, so it is the same instance the list observes, and writing month
         * here redraws the list.
         */
        private val viewModel: TransactionViewModel by activityViewModel()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val calendar = view.findViewById<CalendarView>(R.id.calendar)
            val months = viewModel.months()
            calendar.adapter = BaseDateAdapter(months)
            // The calendar starts on the chosen month, or on the last month when none is chosen.
            // In that case months() must not be empty, or last() throws.
            calendar.selectedDate.date = viewModel.month.value ?: months.last()
            calendar.scrollToPosition(months.indexOf(calendar.selectedDate.date))
            view.findViewById<View>(R.id.previous).setOnClickListener { CalendarPrevPageAction(calendar)() }
            view.findViewById<View>(R.id.next).setOnClickListener { CalendarNextPageAction(calendar)() }
            // withDayOfMonth(1) turns the selection into the first of its month, so a selection on
            // the 17th filters on the 1st.
            view.findViewById<View>(R.id.show_month).setOnClickListener { show(calendar.selectedDate.date.withDayOfMonth(1)) }
            // A null month removes the month filter.
            view.findViewById<View>(R.id.show_all).setOnClickListener { show(null) }
        }

        private fun show(month: java.time.LocalDate?) {
            viewModel.month.value = month
            dismiss()
        }

        fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager, "calendar")
    }

    var mCalendarDialog: CalendarDialog? = null
    private val viewModel: TransactionViewModel by activityViewModel()
    private val adapter = TransactionAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // This cast throws if the parent fragment is not an AccountMenuFragment.
        val account = (parentFragment as AccountMenuFragment).args.account
        adapter.account = account
        view.findViewById<RecyclerView>(R.id.transactions_list).adapter = adapter
        mCalendarDialog = CalendarDialog()
        view.findViewById<View>(R.id.calendar_button).setOnClickListener(FragmentClickListener(this, 26))
        // Each new transactions value rebuilds the filters and the list. The host's callbacks show
        // a spinner while loading and an error on failure.
        viewModel.transactions.observe(viewLifecycleOwner, { showFilters() }, host::showSpinner, host::hideSpinner, host::showError)
        // Month changes redraw only the list; the filters and choices are left as they are.
        viewModel.month.observe(viewLifecycleOwner) { show() }
        viewModel.load(account)
    }

    /** One spinner a filter: its title (all) and its options. */
    private fun showFilters() {
        val spinners = requireView().findViewById<LinearLayout>(R.id.filters)
        // The old spinners and the old choices are cleared together, because each new spinner
        // starts at position 0, which means no choice for its group.
        spinners.removeAllViews()
        viewModel.choices.clear()
        viewModel.filters.forEach { group ->
            spinners.addView(Spinner(requireContext()).apply {
                // Position 0 is the group title and stands for no filter, so option i sits at
                // position i + 1.
                adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, listOf(getString(group.title)) + group.options.map { it.label })
                // Selecting position 3 picks options[2], while position 0 removes the group's
                // choice. In both cases the list is redrawn.
                onSelected { if (it == 0) viewModel.choices.remove(group) else viewModel.choices[group] = group.options[it - 1]; show() }
            })
        }
        show()
    }

    private fun show() {
        adapter.transactions = viewModel.visible()
        adapter.notifyDataSetChanged()
    }

    /**
     * This passes the transaction under the "transaction" argument that TransactionDetailsFragment
     * reads.
     */
    override fun onTransactionSelected(transaction: Transaction, account: Account?) =
        navigate(R.id.transaction_details_fragment, bundleOf("transaction" to transaction))
}
