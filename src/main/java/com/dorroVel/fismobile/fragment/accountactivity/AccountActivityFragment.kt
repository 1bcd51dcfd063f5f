/*
 * Lists account activity items through an adapter fed by the activity-scoped
 * AccountActivityViewModel and builds one button per action. Each button either flips a view model
 * flag and reloads, opens the filter, or puts the adapter into an item-picking mode. The adapter
 * reports a picked item back through onActionSelected, which marks it paid, pays a claim or opens
 * the receipt screen. The view model's update result then clears the picking mode and reloads. The
 * filter dialog turns the loaded items' types and statuses into OR groups for the adapter.
 */
package com.dorroVel.fismobile.fragment.accountactivity

import accountactivity.AccountActivityAction
import accountactivity.AccountActivityAdapter
import accountactivity.AccountActivityViewModel
import accountactivity.SetActionCallback
import accountactivity.SetCriteriaCallback
import accountactivity.SetItemsCallback
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import filters.FilterCondition
import filters.FilterField
import filters.FilterGroup
import filters.LogicalOperator
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigate
import util.requireHostActivity

/**
 * The account activity tab (account_activity_graph): every account's items by date, the actions
 * that pick an item (pay claim, mark as paid, add receipt), the filter, and the historical and
 * scheduled items.
 */
class AccountActivityFragment : Fragment(R.layout.fragment_account_activity) {
    private val viewModel: AccountActivityViewModel by activityViewModel()
    /**
     * Set in onViewCreated; onAction, setAction and onActionSelected all read it, so none of them
     * may run before the view exists.
     */
    lateinit var adapter: AccountActivityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened as the scheduled payments (bill_pay_list): the list starts with them shown.
        if (arguments?.getBoolean("scheduled") == true) viewModel.scheduled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        adapter = AccountActivityAdapter(requireContext(), true)
        adapter.onActionSelected = ::onActionSelected
        view.findViewById<RecyclerView>(R.id.activity_list).adapter = adapter
        val actions = view.findViewById<LinearLayout>(R.id.actions)
        // ADD_EXPENSE and UNMARK_AS_PAID get no button. Every other action, in enum order, gets a
        // button with its title and a left icon.
        AccountActivityAction.values().filter { it != AccountActivityAction.ADD_EXPENSE && it != AccountActivityAction.UNMARK_AS_PAID }.forEach {
            actions.addView(Button(requireContext()).apply {
                setText(it.titleRes)
                setCompoundDrawablesWithIntrinsicBounds(it.iconRes, 0, 0, 0)
                // The click lambda names its view parameter _, so it here still means the action
                // from forEach.
                setOnClickListener { _ -> onAction(it) }
            })
        }
        view.findViewById<View>(R.id.eligible_expenses).setOnClickListener { navigate(R.id.eligible_expenses_fragment) }
        viewModel.activity.observe(viewLifecycleOwner, { adapter.updateItems(SetItemsCallback(adapter, it)) }, host::showSpinner, host::hideSpinner, host::showError)
        // A successful update first ends the picking mode and clears selections, then reloads so
        // the list shows the new state.
        viewModel.update.observe(viewLifecycleOwner, { setAction(null); viewModel.load() }, host::showSpinner, host::hideSpinner, host::showError)
        // Loads on every view creation, with whatever historical and scheduled flags the view
        // model holds.
        viewModel.load()
    }

    /**
     * Any other action toggles the picking mode. Choosing the action that is already active passes
     * null, which ends it; for example, tapping MARK_AS_PAID twice starts picking and then stops
     * it.
     */
    private fun onAction(action: AccountActivityAction) = when (action) {
        AccountActivityAction.FILTER_ACTIVITY -> showFilter()
        AccountActivityAction.HISTORICAL_ACTIVITY -> viewModel.run { historical = !historical; load() }
        AccountActivityAction.SCHEDULED_PAYMENTS -> viewModel.run { scheduled = !scheduled; load() }
        else -> setAction(action.takeIf { it != adapter.action })
    }

    /** Picking an item for [action] (none: back to the plain list); paying a claim checks items too. */
    private fun setAction(action: AccountActivityAction?) {
        // Selection mode is on only for PAY_CLAIM. Earlier selections are dropped on every switch,
        // including the switch back to none.
        adapter.selectionMode = action == AccountActivityAction.PAY_CLAIM
        adapter.selectedItems.clear()
        adapter.updateItems(SetActionCallback(adapter, action))
        // Every row is redrawn, since the mode and the cleared selections affect all of them.
        adapter.notifyDataSetChanged()
    }

    private fun onActionSelected(action: AccountActivityAction, item: AccountActivityItem) {
        when (action) {
            AccountActivityAction.MARK_AS_PAID -> viewModel.markAsPaid(item)
            // The claim covers the checked items together with the item the callback was raised
            // for.
            AccountActivityAction.PAY_CLAIM -> viewModel.payClaim(adapter.selectedItems + item)
            // ClaimReceiptFragment reads the item back under the same key, "item".
            AccountActivityAction.ADD_RECEIPT -> navigate(R.id.claim_receipt_fragment, bundleOf("item" to item))
            else -> Unit
        }
    }

    /** Types and statuses to keep: the items of any checked type and any checked status. */
    private fun showFilter() {
        // The choices come only from the items loaded so far; before the first load the list is
        // empty and the dialog has no boxes.
        val items = viewModel.activity.getValue().orEmpty()
        val conditions = (items.map { FilterCondition(FilterField.TYPE, it.transactionType) } +
            items.mapNotNull { item -> item.status?.let { FilterCondition(FilterField.STATUS, it) } }).distinctBy { it.value }
        // All boxes start unchecked, one per condition; the dialog's callback records each change
        // here by index.
        val checked = BooleanArray(conditions.size)
        AlertDialog.Builder(requireContext()).setTitle(R.string.account_activity_filter_activity)
            .setMultiChoiceItems(conditions.map {
                // The four known transaction types get localized labels; statuses and any other
                // value show their toString.
                when (it.value) {
                    TransactionType.DEPOSIT -> getString(R.string.transaction_type_deposit)
                    TransactionType.CARD -> getString(R.string.transaction_type_card)
                    TransactionType.CLAIM -> getString(R.string.transaction_type_claim)
                    TransactionType.UNKNOWN -> getString(R.string.transaction_type_other)
                    else -> it.value.toString()
                }
            }.toTypedArray(), checked) { _, index, isChecked -> checked[index] = isChecked }
            .setPositiveButton(R.string.ok) { _, _ ->
                val groups = conditions.filterIndexed { index, _ -> checked[index] }.groupBy { it.field }.values
                // Checked conditions are grouped by field, and each group ORs its values. For
                // example, CARD and CLAIM plus one status gives two groups. Confirming with
                // nothing checked passes an empty list.
                adapter.updateItems(SetCriteriaCallback(adapter, ArrayList(groups.map { FilterGroup(LogicalOperator.OR, ArrayList(it)) })))
            }.show()
    }
}
