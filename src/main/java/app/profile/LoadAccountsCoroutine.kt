/*
 * Fetches the user's accounts from the repository and keeps only those flagged current, in the
 * repository's order; if none are current, the list is empty.
 */
package app.profile

import app.accounts.AccountsRepository
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun loadAccounts(accountsRepository: AccountsRepository, info: UserInfo): List<Account> {
    return accountsRepository.getAccounts(info)
        .filter { it.isCurrent }
}
