package com.dorroVel.fismobile.repository.model.accountactivity

import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import java.io.Serializable
import java.util.Date

/**
 * One entry of the account activity (a transaction of any account, or a scheduled payment), with
 * the actions the server allows on it.
 */
data class AccountActivityItem(
    val transactionId: String?,
    val flexAccountId: String?,
    val date: Date?,
    val amount: Double?,
    val transactionType: TransactionType = TransactionType.UNKNOWN,
    val status: String?,
    val description: String?,
    val isMarkAsPaidAvailable: Boolean = false,
    val canBeReimbursedWithClaim: Boolean = false,
    val attachReceiptAvailable: Boolean = false,
) : Serializable {
    /**
     * The date itself; null when the item has none.
     */
    val sortedDisplayDate: Date? get() = date
}
