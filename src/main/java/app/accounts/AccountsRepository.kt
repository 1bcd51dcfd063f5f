package app.accounts

import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AccountsFilterType
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** The signed-in participant's accounts. */
class AccountsRepository(private val service: ApiAccountsService) {
    suspend fun getAccounts(userInfo: UserInfo, filterType: AccountsFilterType = AccountsFilterType.ALL): List<Account> =
        when (filterType) {
            AccountsFilterType.ALL -> service.accounts(userInfo.tpaId, userInfo.employerId, userInfo.employeeId)
        }
}
