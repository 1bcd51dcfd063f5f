package com.dorroVel.fismobile.repository.model.repayment

/** A payment of [amount] from a bank account; with [transactionId], toward that transaction alone. */
data class Repayment(val amount: Double, val bankAccountKey: String?, val transactionId: String? = null)
