/*
 * Binds the eligible-expenses screen: a spinner, the expense list and four
 * EligibleExpenseFilterView filters, all found under the given root.
 */
package databinding

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.expense.EligibleExpenseFilterView

class FragmentEligibleExpensesBinding private constructor(val root: View) {
    @JvmField val spinner: Spinner = root.findViewById(R.id.spinner)
    /**
     * Neither an adapter nor a layout manager is set here, and a RecyclerView shows nothing until
     * the screen sets both.
     */
    @JvmField val expenseList: RecyclerView = root.findViewById(R.id.expense_list)
    @JvmField val eligibleFilter: EligibleExpenseFilterView = root.findViewById(R.id.eligible_filter)
    @JvmField val lmnRxFilter: EligibleExpenseFilterView = root.findViewById(R.id.lmn_rx_filter)
    @JvmField val ineligibleFilter: EligibleExpenseFilterView = root.findViewById(R.id.ineligible_filter)
    @JvmField val potentiallyEligibleFilter: EligibleExpenseFilterView = root.findViewById(R.id.potentially_eligible_filter)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentEligibleExpensesBinding(view)
    }
}
