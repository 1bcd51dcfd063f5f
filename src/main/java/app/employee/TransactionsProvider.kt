package app.employee

import com.dorroVel.fismobile.api.service.ApiTransactionsService
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.user.UserInfo

class TransactionsProvider(private val service: ApiTransactionsService) {
    suspend fun getTransactions(userInfo: UserInfo, account: Account) =
        service.transactions(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, account.flexAccountId)

    suspend fun futureRecurringPayments(tpaId: String, employerId: String, employeeId: String) =
        service.futureRecurringPayments(tpaId, employerId, employeeId)

    suspend fun fxClaimLines(tpaId: String, employerId: String, employeeId: String, claimId: String) =
        service.claimLines(tpaId, employerId, employeeId, claimId)
}
