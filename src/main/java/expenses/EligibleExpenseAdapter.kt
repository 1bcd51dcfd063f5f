/*
 * StatusFilter is a predicate that keeps an expense when its status appears in the given list, so
 * an empty list keeps nothing. The adapter draws rows only from shown, binding each row's name,
 * status label and description. expenses and filter are only held here, and applyFilter just
 * stores the filter.
 */
package expenses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.expense.EligibleExpense
import com.dorroVel.fismobile.repository.model.expense.EligibleExpenseStatus
import camera.pipeline.DeferredRunnable
import databinding.ItemSwipeBinding

/** Keeps the expenses whose status is one of [statuses]. */
class StatusFilter(adapter: EligibleExpenseAdapter, private val statuses: List<EligibleExpenseStatus>) : (EligibleExpense) -> Boolean {
    override fun invoke(expense: EligibleExpense) = expense.eligibleExpenseStatus in statuses
}

/** The expenses passing the status filter; a tap on a row slides its description in. */
class EligibleExpenseAdapter : RecyclerView.Adapter<EligibleExpenseAdapter.Holder>() {
    var expenses: List<EligibleExpense> = emptyList()
    /**
     * Starts by keeping every expense.
     */
    var filter: (EligibleExpense) -> Boolean = { true }
    var shown: List<EligibleExpense> = emptyList()

    fun applyFilter(filter: StatusFilter) {
        this.filter = filter
    }

    class Holder(val binding: ItemSwipeBinding) : RecyclerView.ViewHolder(binding.swipeLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ItemSwipeBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        name.text = shown[position].expenseName
        /**
         * This when has no else, so it must cover every status, and a new enum value stops
         * compiling until it gets a label; LMN and RX share one label.
         */
        status.setText(when (shown[position].eligibleExpenseStatus) {
            EligibleExpenseStatus.ELIGIBLE -> R.string.eligible_expenses_eligible
            EligibleExpenseStatus.ELIGIBLE_WITH_LMN, EligibleExpenseStatus.ELIGIBLE_WITH_RX -> R.string.eligible_expenses_lmn_rx
            EligibleExpenseStatus.POTENTIALLY_ELIGIBLE -> R.string.eligible_expenses_potentially_eligible
            EligibleExpenseStatus.INELIGIBLE -> R.string.eligible_expenses_ineligible
        })
        description.text = shown[position].expenseDescription
        /**
         * Posting runs DeferredRunnable kind 7 after the current click finishes, and it is handed
         * the row's binding.
         */
        swipeLayout.setOnClickListener { swipeLayout.post(DeferredRunnable(7, this)) }
    }

    override fun getItemCount() = shown.size
}
