package com.dorroVel.fismobile.repository.model.accountactivity

// Repay's minimal form until activity (issue 17) lands the full item over this file.
import java.util.Date

data class AccountActivityItem(val transactionId: String?, val flexAccountId: String?, val date: Date?, val amount: Double?,
    val status: String?, val description: String?)
