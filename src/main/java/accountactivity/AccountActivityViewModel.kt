/*
 * Holds the account activity list and the saves made on its items. Each block gets the signed-in
 * user as it and calls the repository. activity is a state, while update and receipt are events,
 * so a screen sees each of their results once. Set historical and scheduled before load, because
 * the block reads them when it runs.
 */
package accountactivity

import app.base.BaseViewModel
import app.repository.AccountActivityRepository
import app.steps.viewModelScope
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem

/** The account activity tab: its items, the actions saved on them and the receipts attached to them. */
class AccountActivityViewModel(private val repository: AccountActivityRepository) : BaseViewModel() {
    val activity = createState<List<AccountActivityItem>>()
    val update = createEvent<Any>()
    val receipt = createEvent<AccountActivityItem>()
    var historical = false
    var scheduled = false

    fun load() = activity.load(viewModelScope) { repository.getAccountActivity(it, historical, scheduled) }

    fun markAsPaid(item: AccountActivityItem) = update.load(viewModelScope) { repository.markAsPaid(it, item) }

    fun payClaim(items: Collection<AccountActivityItem>) = update.load(viewModelScope) { repository.payClaim(it, items) }

    /**
     * Only the receipt event hears this result; update is left untouched.
     */
    fun attachReceipt(item: AccountActivityItem, fileName: String, picture: ByteArray) =
        receipt.load(viewModelScope) { repository.attachReceipt(it, item, fileName, picture) }
}
