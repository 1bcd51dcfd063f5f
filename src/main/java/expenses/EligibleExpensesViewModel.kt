package expenses

import app.base.BaseViewModel
import app.employee.ExpenseProvider
import app.steps.viewModelScope
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.expense.EligibleExpense

/** The eligible expenses of the plan chosen on the screen. */
class EligibleExpensesViewModel(private val expenseProvider: ExpenseProvider) : BaseViewModel() {
    val expenses = createState<List<EligibleExpense>>()

    /** The expenses between the account's plan start and end (any date where it has none). */
    fun load(account: Account) = expenses.load(viewModelScope) {
        // it is the value load hands the block, read for username and participantId. The two
        // middle arguments are always empty strings.
        expenseProvider.listEligibleExpenses(it.username, "", "", it.participantId, account.planStartDateAsDate, account.planEndDateAsDate)
    }
}
