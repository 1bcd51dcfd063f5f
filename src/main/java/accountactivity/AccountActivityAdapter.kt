/*
 * Shows account activity items as a flat list of rows, where a row without an item is a header or
 * hint and a row with an item is a selectable card. updateItems rebuilds that list: it filters
 * sourceItems, groups them under date headers, puts an optional hint for the current action at the
 * top, and diffs the result against the previous rows. Checkbox toggles on item rows add or remove
 * entries in selectedItems, which is watched by an ActivityObserver registered at construction.
 */
package accountactivity

import amount.displayAmount
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loading.SelectionSet
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import quanotix.binding.AccountActivityItemBinding
import format.DateFormatter
import filters.FilterGroup
import java.util.HashSet

class AccountActivityAdapter(private val context: Context, @JvmField val showCheckboxes: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The source items; when the rows are rebuilt they are grouped into sections by their sortedDisplayDate.
     */
    @JvmField var sourceItems: List<AccountActivityItem> = emptyList()
    /**
     * Flattened adapter content indexed by position; replace it only through updateItems so the
     * dispatched diff matches what the views show.
     */
    var rows: List<RowModel> = emptyList()
    /**
     * Checked items, matched by equality; the hash set collapses duplicates, so toggling a
     * checkbox on or off never stacks entries.
     */
    val selectedItems = SelectionSet(HashSet<AccountActivityItem>())
    @JvmField var onItemClick: ((item: AccountActivityItem) -> Unit)? = null
    // Shows the selection checkboxes on the item rows
    var selectionMode: Boolean = false
    @JvmField var criteria: List<FilterGroup> = emptyList()
    /**
     * Picks the hint row in updateItems; null or any other action means no hint row is added.
     */
    @JvmField var action: AccountActivityAction? = null

    @JvmField var onActionSelected: ((action: AccountActivityAction, AccountActivityItem) -> Unit)? = null

    init {
        // Registered once here, so every add or remove made by item checkboxes reaches this
        // observer.
        selectedItems.addObserver(ActivityObserver(this, selectedItems))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // View type 0 (item-less rows) inflates a header whose layout root must be a TextView, or
        // the cast fails.
        return if (viewType == 0) SectionViewHolder(
            inflater.inflate(
                R.layout.view_account_activity_section, parent, false
            ) as TextView
        ) else ItemViewHolder(AccountActivityItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val item = row.item

        if (holder is SectionViewHolder) {
            holder.textView.text = row.text
            TextViewCompat.setTextAppearance(holder.textView, row.style)
        } else if (item != null) {
            holder as ItemViewHolder
            // Linear scan of the selection by equality, restoring the checked state when a
            // recycled holder is rebound.
            val isChecked = selectedItems.any { it == item }
            val onCheckedChanged: ((Boolean, item: AccountActivityItem) -> Unit) = { isCardSelected, activityItem ->
                if (isCardSelected) {
                    selectedItems.add(activityItem)
                } else {
                    selectedItems.remove(activityItem)
                }
            }
            holder.binding.item = item
            holder.binding.amount?.text = DateFormatter.formatCurrency(item.displayAmount())
            holder.binding.executePendingBindings()
            holder.binding.checkbox.apply {
                visibility = if (selectionMode) View.VISIBLE else View.GONE
                // Detaching the old listener first stops setting isChecked from firing the
                // previous item's callback and changing the selection for the wrong item.
                setOnCheckedChangeListener(null)
                this.isChecked = isChecked
                setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(isChecked, item) }
            }
            holder.binding.root.setOnClickListener(ActivityClickHandler(0, this, row))
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Example: rows [hint, date header, item] yield types 0, 0, 1.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].item == null) 0 else 1

    /**
     * Runs [callback], rebuilds the rows from the filtered [sourceItems] grouped by date, with the
     * hint for the current [action] on top, and dispatches the diff against the previous rows.
     */
    fun updateItems(callback: () -> Unit) {
        // Copied before the callback runs, so the diff compares the true old state with the new.
        val previousRows = rows.toList()
        callback.invoke()
        val hint = when (action) {
            AccountActivityAction.ADD_RECEIPT -> R.string.account_activity_select_target_add_receipt_hint
            AccountActivityAction.MARK_AS_PAID -> R.string.account_activity_select_target_mark_as_paid_hint
            AccountActivityAction.PAY_CLAIM -> R.string.account_activity_select_target_pay_claim_hint
            else -> null
        }?.let { context.getString(it) }
        val messageHintSection = hint?.let {
            RowModel(text = it, style = R.style.Text_AccountActivitySection_Hint) }
        val toAdd = listOfNotNull(messageHintSection)
        // groupBy keeps first-occurrence order: items dated A, B, A give header A, first, third,
        // header B, second; an item without sortedDisplayDate falls under a header with null text.
        val grouped = sourceItems.asSequence()
            .filter(ActionAvailabilityFilter(this))
            .filter(CriteriaMatchFilter(this))
            .groupBy { item ->
                item.sortedDisplayDate?.let { sortedDate ->
                    DateFormatter.sectionDateFormat.format(sortedDate)
                }
            }.flatMap {
                mutableListOf(RowModel(text = it.key, style = R.style.Text_AccountActivitySection)) + it.value.map { accountActivityItem -> RowModel(item = accountActivityItem) }
            }
        rows = toAdd + grouped
        // Compares old and new rows with RowDiffCallback and sends only the changed positions to
        // the adapter.
        DiffUtil.calculateDiff(RowDiffCallback(oldList = previousRows, newList = rows)).dispatchUpdatesTo(this)
    }
}
