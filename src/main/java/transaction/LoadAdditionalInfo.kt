/*
 * Fetches extra details for the view model's current transaction and logs the response, which may
 * be null, before returning it unchanged.
 */
package transaction

import com.dorroVel.fismobile.repository.model.transaction.TransactionAdditionalInfo
import com.dorroVel.fismobile.repository.model.user.UserInfo
import contribution.Logger

suspend fun TransactionDetailsViewModel.loadAdditionalInfo(userInfo: UserInfo): TransactionAdditionalInfo? {
    return transactionsProvider.getAdditionalInfo(userInfo, currentTransaction()).also {
        Logger.log(userInfo, "Transaction additional response: $it")
    }
}
