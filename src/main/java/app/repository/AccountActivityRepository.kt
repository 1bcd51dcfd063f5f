/*
 * Merges the server's account activity with optional scheduled recurring payments into one list
 * sorted newest first. The other methods forward an action on items together with the user's
 * tpaId, employerId and employeeId. Wherever an item's transactionId is null, it is sent as an
 * empty string.
 */
package app.repository

import app.employee.TransactionsProvider
import com.dorroVel.fismobile.api.service.ApiTransactionsService
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.user.UserInfo
import java.util.Base64

/** The employee's account activity (every account's items) and the actions taken on its items. */
class AccountActivityRepository(private val service: ApiTransactionsService, private val transactionsProvider: TransactionsProvider) {
    /** Newest first; [historical] adds earlier plan years' items, [scheduled] the future recurring payments. */
    suspend fun getAccountActivity(userInfo: UserInfo, historical: Boolean, scheduled: Boolean) = with(userInfo) {
        // With scheduled false the provider is not called at all. Each future payment becomes an
        // item dated by its next date, with status "Scheduled" and the payee as its description,
        // and it is then sorted with the server items by sortedDisplayDate, descending.
        val payments = if (!scheduled) emptyList() else transactionsProvider.futureRecurringPayments(tpaId, employerId, employeeId).map {
            AccountActivityItem(it.paymentId, null, it.nextDate, it.amount, status = "Scheduled", description = it.payee)
        }
        (service.accountActivity(tpaId, employerId, employeeId, historical) + payments).sortedByDescending { it.sortedDisplayDate }
    }

    suspend fun markAsPaid(userInfo: UserInfo, item: AccountActivityItem) =
        service.markAsPaid(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, item.transactionId.orEmpty())

    /**
     * Sends one id per item, in the collection's iteration order.
     */
    suspend fun payClaim(userInfo: UserInfo, items: Collection<AccountActivityItem>) =
        service.payClaim(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, items.map { it.transactionId.orEmpty() })

    /**
     * The picture is Base64-encoded and sent in a map next to its file name.
     */
    suspend fun attachReceipt(userInfo: UserInfo, item: AccountActivityItem, fileName: String, picture: ByteArray) =
        service.attachReceipt(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, item.transactionId.orEmpty(),
            mapOf("fileName" to fileName, "data" to Base64.getEncoder().encodeToString(picture)))
}
