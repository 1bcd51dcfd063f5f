package com.dorroVel.fismobile.api.model

import java.util.Date

/** A payment scheduled to repeat (e.g. a recurring provider payment). */
data class ApiRecurringPayment(val paymentId: String?, val payee: String?, val amount: Double?, val nextDate: Date?, val frequency: String?)

/** One line of a claim. */
data class ApiClaimLine(val claimId: String?, val lineNumber: Int?, val serviceDate: Date?, val description: String?, val amount: Double?, val status: String?)
