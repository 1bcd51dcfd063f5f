/*
 * Looks up a user's account by flexKey: it fetches every account through the view model's
 * repository and returns the first with a matching key.
 */
package app.webview

import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AccountsFilterType
import com.dorroVel.fismobile.repository.model.user.UserInfo

class FlexKeyAccountLookup(private val viewModel: WebViewFragmentBaseViewModel, private val flexKey: Long) {
    suspend operator fun invoke(userInfo: UserInfo): Account? {
        val accounts = viewModel.accountsRepository.getAccounts(userInfo, AccountsFilterType.ALL)
        // With no match the result is null.
        return accounts.find { it.flexKey == flexKey }
    }
}
