/*
 * Forwards transaction, recurring-payment and claim-line requests to the transactions API service.
 * Where a UserInfo is given, it supplies the TPA, employer and employee ids. getAdditionalInfo
 * builds on fxClaimLines, so only claim transactions fetch extra detail.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiTransactionsService
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import com.dorroVel.fismobile.repository.model.transaction.TransactionAdditionalInfo
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import com.dorroVel.fismobile.repository.model.user.UserInfo

class TransactionsProvider(private val service: ApiTransactionsService) {
    /**
     * The account's flexAccountId picks which account's transactions come back.
     */
    suspend fun getTransactions(userInfo: UserInfo, account: Account) =
        service.transactions(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, account.flexAccountId)

    suspend fun futureRecurringPayments(tpaId: String, employerId: String, employeeId: String) =
        service.futureRecurringPayments(tpaId, employerId, employeeId)

    /**
     * getAdditionalInfo turns a missing transaction id into an empty claimId before it reaches
     * this call.
     */
    suspend fun fxClaimLines(tpaId: String, employerId: String, employeeId: String, claimId: String) =
        service.claimLines(tpaId, employerId, employeeId, claimId)

    /** A claim's lines; other transactions have no more to show. */
    suspend fun getAdditionalInfo(userInfo: UserInfo, transaction: Transaction) = if (transaction.transactionType != TransactionType.CLAIM) null
        else TransactionAdditionalInfo(fxClaimLines(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, transaction.transactionId.orEmpty()))
}
