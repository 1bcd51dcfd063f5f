/*
 * Fetches and saves the participant's accounts through the API service. Each call is keyed by the
 * user's tpaId, employerId and employeeId.
 */
package app.accounts

import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AccountsFilterType
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** The signed-in participant's accounts. */
class AccountsRepository(private val service: ApiAccountsService) {
    suspend fun getAccounts(userInfo: UserInfo, filterType: AccountsFilterType = AccountsFilterType.ALL): List<Account> =
        when (filterType) {
            // The when must cover every filter type to compile, so this one branch handles each
            // value AccountsFilterType has, and every filter fetches the same full list.
            AccountsFilterType.ALL -> service.accounts(userInfo.tpaId, userInfo.employerId, userInfo.employeeId)
        }

    /** Saves account settings (autoPayment, autoReimbursement, highYieldOptIn) and returns the account as saved. */
    suspend fun updateAccount(userInfo: UserInfo, account: Account, changes: Map<String, Any>): Account =
        service.updateAccount(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, account.flexAccountId, changes)
}
