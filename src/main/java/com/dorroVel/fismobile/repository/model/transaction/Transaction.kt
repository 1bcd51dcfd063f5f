package com.dorroVel.fismobile.repository.model.transaction

import com.dorroVel.fismobile.api.model.ApiClaimLine
import java.io.Serializable
import java.util.Date

/**
 * Enums are Serializable, which Transaction below relies on. Any field type added to it must be
 * Serializable too, or writing it throws NotSerializableException.
 */
enum class TransactionType { ALL, DEPOSIT, CARD, CLAIM, UNKNOWN }

/** One entry of an account's activity. */
data class Transaction(
    val transactionId: String?,
    val flexAccountId: String?,
    val date: Date?,
    val amount: Double?,
    val transactionType: TransactionType = TransactionType.UNKNOWN,
    val status: String?,
    val description: String?,
) : Serializable

/** What a transaction's details add: a claim's lines. */
data class TransactionAdditionalInfo(val claimLines: List<ApiClaimLine>)
