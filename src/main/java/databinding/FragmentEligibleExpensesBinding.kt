package databinding

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.view.expense.EligibleExpenseFilterView

class FragmentEligibleExpensesBinding {
    lateinit var spinner: Spinner
    lateinit var expenseList: RecyclerView
    lateinit var eligibleFilter: EligibleExpenseFilterView
    lateinit var lmnRxFilter: EligibleExpenseFilterView
    lateinit var ineligibleFilter: EligibleExpenseFilterView
    lateinit var potentiallyEligibleFilter: EligibleExpenseFilterView
}
