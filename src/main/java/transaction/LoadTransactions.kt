/*
 * Loads the account's transactions and, as a side effect, rebuilds the view model's year, type and
 * status filter options from them. The transactions are returned unchanged and in provider order.
 */
package transaction

import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.SmartHsaApplication
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import java.util.Calendar

suspend fun TransactionViewModel.loadTransactions(userInfo: UserInfo): List<Transaction> {
    val accountTransactions = transactionsProvider.getTransactions(userInfo, account)
    val calendar = Calendar.getInstance()
    // One Calendar is reused for every transaction, so a null date keeps the previous
    // transaction's time and counts under that year, or under the current year if it comes first.
    val years = accountTransactions.asSequence()
        .map { calendar.apply { time = it.date ?: time }.get(Calendar.YEAR) }
        .distinct()
        .sortedDescending()
        .map { YearOption(it) }
        .toList()

    // Type options keep first-seen order, unlike years, which are sorted newest first; dates in
    // 2021, 2023 and 2021 give year options 2023 then 2021.
    val types = accountTransactions.map { it.transactionType }
        .distinct()
        .map {
            TypeOption(
                name = SmartHsaApplication.get().getString(when (it) {
                    TransactionType.ALL -> R.string.transaction_type_all
                    TransactionType.DEPOSIT -> R.string.transaction_type_deposit
                    TransactionType.CARD -> R.string.transaction_type_card
                    TransactionType.CLAIM -> R.string.transaction_type_claim
                    TransactionType.UNKNOWN -> R.string.transaction_type_other
                }),
                value = TypeFilter(it)
            ) 
        } 

    // Statuses are deduplicated but left in first-seen order, not sorted.
    val statuses = accountTransactions.asSequence().map { it.status }.distinct().map { StatusOption(it) }.toList()

    // Year, type and status filter groups are replaced together
    filters = listOf(
        FilterGroup(R.string.transaction_filter_year, years),
        FilterGroup(R.string.transaction_filter_type, types),
        FilterGroup(R.string.transaction_filter_status, statuses)
    )
    return accountTransactions
}
