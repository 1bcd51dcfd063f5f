/*
 * Defines the account enums and value classes, and the converters between the app's bank-account
 * models and the API's. The two bank-account converters pass all ten fields by position in the
 * same order, so reordering either constructor's parameters would shift values into the wrong
 * fields. The validation converter folds its three amounts into one list.
 */
package com.dorroVel.fismobile.repository.model.account

import com.dorroVel.fismobile.api.model.ApiExternalBankAccount
import com.dorroVel.fismobile.api.model.ApiExternalBankAccountValidationRequest

enum class AccountsFilterType { ALL }

enum class InvestSolutionState { NONE, DEVENIR, DRIVE }

enum class AutoPaymentType { OPT_IN, OPT_OUT }

enum class AutoReimbursementType { MYSELF, PROVIDER }

/** A label and value row of an account's details, with an optional tinted icon before the label. */
data class DisplayableField(
    val label: CharSequence,
    val value: CharSequence?,
    val drawableLabelId: Int? = null,
    val drawableTint: Int? = null,
)

/** A bank account outside the plan (withdrawal or HSA contribution account). */
data class ExternalBankAccountInfo(
    val bankAccountStatusCdeEnumeration: Int?,
    val bankAcctTypeCdeEnumeration: Int?,
    val extBankAcctKey: String?,
    val bankAccountNumber: String?,
    val bankRoutingNumber: String?,
    val bankAcctNickName: String?,
    val bankAccountName: String?,
    val dataPartnerId: String?,
    val confirmDte: String?,
    val tpaId: String?,
)

/** The three micro-deposit amounts that confirm an external account. */
data class ExternalBankAccountValidationRequest(
    val firstAmount: Double,
    val secondAmount: Double,
    val thirdAmount: Double,
    val dataPartnerId: String?,
    val key: String?,
    val tpaId: String?,
)

fun ExternalBankAccountInfo.toApiExternalBankAccount() = ApiExternalBankAccount(
    bankAccountStatusCdeEnumeration, bankAcctTypeCdeEnumeration, extBankAcctKey, bankAccountNumber, bankRoutingNumber,
    bankAcctNickName, bankAccountName, dataPartnerId, confirmDte, tpaId,
)

fun ApiExternalBankAccount.toExternalBankAccountInfo() = ExternalBankAccountInfo(
    bankAccountStatusCdeEnumeration, bankAcctTypeCdeEnumeration, extBankAcctKey, bankAccountNumber, bankRoutingNumber,
    bankAcctNickName, bankAccountName, dataPartnerId, confirmDte, tpaId,
)

/**
 * The list keeps the first, second and third order, so the amounts 0.12, 0.34 and 0.05 become
 * [0.12, 0.34, 0.05].
 */
fun ExternalBankAccountValidationRequest.toApiExternalBankAccountValidationRequest() =
    ApiExternalBankAccountValidationRequest(listOf(firstAmount, secondAmount, thirdAmount), dataPartnerId, key, tpaId)
