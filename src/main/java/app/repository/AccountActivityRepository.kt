package app.repository

// Repay's minimal form (every account's transactions) until activity (issue 17) lands the full repository over this file.
import app.accounts.AccountsRepository
import app.employee.TransactionsProvider
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.user.UserInfo

class AccountActivityRepository(private val accounts: AccountsRepository, private val transactions: TransactionsProvider) {
    suspend fun getAccountActivity(userInfo: UserInfo, historical: Boolean, scheduled: Boolean) =
        accounts.getAccounts(userInfo).flatMap { transactions.getTransactions(userInfo, it) }.map {
            AccountActivityItem(it.transactionId, it.flexAccountId, it.date, it.amount, status = it.status, description = it.description)
        }
}
