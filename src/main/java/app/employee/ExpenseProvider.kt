/*
 * Fetches a user's eligible expenses from the expense service and turns each returned record into
 * an EligibleExpense, first formatting the optional date bounds as year-month-day strings.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiExpenseService
import com.dorroVel.fismobile.api.util.MoshiMicrosoftDateConverter
import com.dorroVel.fismobile.repository.model.expense.EligibleExpense
import com.dorroVel.fismobile.repository.model.expense.getEligibleExpenseStatus
import java.util.Date

class ExpenseProvider(
        private val expenseService: ApiExpenseService) {

    suspend fun listEligibleExpenses(
            username: String, ssn: String, usretUri: String,
            userGuid: String, startDate: Date?, endDate: Date?): List<EligibleExpense> {

        // A null startDate or endDate is passed to the service as null rather than formatted, so
        // either bound can be left open.
        val expenses = expenseService.expenseList(
                username, ssn, usretUri, userGuid,
                startDate?.let { MoshiMicrosoftDateConverter.YYYY_MM_DD_FORMATTER.format(it) },
                endDate?.let { MoshiMicrosoftDateConverter.YYYY_MM_DD_FORMATTER.format(it) })

        // Records map one-to-one in service order; a missing expenseId becomes 0L, and the status
        // is derived from the raw record by getEligibleExpenseStatus.
        return expenses.map {
            EligibleExpense(
                    expenseId = it.expenseId ?: 0L,
                    expenseName = it.expenseName,
                    expenseDescription = it.expenseDescription,
                    eligibleExpenseStatus = it.getEligibleExpenseStatus())
        }
    }
}
