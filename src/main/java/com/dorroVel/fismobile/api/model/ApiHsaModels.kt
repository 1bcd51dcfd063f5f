/*
 * Data classes for the HSA server's payloads: external bank accounts and their validation, data
 * partners, cards, and a dependent to add. Nearly every field is nullable, so a value left out of
 * a body stays null; the only fields declared non-null are relationship in the dependent request,
 * dataPartnerId in ApiDataPartner, and amounts in the validation request.
 */
package com.dorroVel.fismobile.api.model

/** An external bank account as the server stores it (extBankAcctKey is its id). */
data class ApiExternalBankAccount(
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

/**
 * A request to validate the external bank account with this key, sending the amounts as a list
 * with the account's data partner and TPA ids.
 */
data class ApiExternalBankAccountValidationRequest(val amounts: List<Double>, val dataPartnerId: String?, val key: String?, val tpaId: String?)

/** A partner that holds HSA contribution accounts. */
data class ApiDataPartner(val dataPartnerId: String, val name: String?)

/** A card on the employee's accounts; proxyNumber names it in later calls. */
data class ApiCard(
    val proxyNumber: String?,
    val cardNumber: String?,
    val cardHolder: String?,
    val status: String?,
    val expiration: String?,
    val dependentId: String?,
)

/**
 * A dependent to add: home address, a separate shipping address, personal details, and
 * flexAcctIds; relationship and gender travel as integer codes.
 */
data class ApiAddDependentRequest(
    val addressLine1: String?,
    val addressLine2: String?,
    val dob: String?,
    val city: String?,
    val dependentID: String?,
    val dependentSSN: String?,
    val firstName: String?,
    val flexAcctIds: List<String>?,
    val fullTimeStudent: Boolean?,
    val gender: Int?,
    val lastName: String?,
    val middleInitial: String?,
    val phone: String?,
    val relationship: Int,
    val shippingAddressCity: String?,
    val shippingAddressLine1: String?,
    val shippingAddressLine2: String?,
    val shippingAddressState: String?,
    val shippingAddressZip: String?,
    val state: String?,
    val zip: String?,
    val country: String?,
    val shippingAddressCountry: String?,
)
