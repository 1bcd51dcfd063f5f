package amount

import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.transaction.TransactionType

/** The amount as the list shows it: deposits add to the account, everything else takes from it. */
fun AccountActivityItem.displayAmount(): Double = (amount ?: 0.0).let { if (transactionType == TransactionType.DEPOSIT) it else -it }
