package com.dorroVel.fismobile.repository.model.payment

/** A bank account a repayment can be drawn from. */
data class BankAccount(val bankAccountKey: String?, val bankAccountName: String?, val bankAccountNumber: String?)
