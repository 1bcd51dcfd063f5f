/*
 * Defines the profile's plain data: a dependent as the server sends it, a dependent the add form
 * builds, and an HSA funding bank account. A mapper builds that account from the API's external
 * bank account. Dependent and HsaContributionAccount implement java.io.Serializable;
 * DependentDetails does not, and only its relationship field is non-null.
 */
package com.dorroVel.fismobile.repository.model.profile

import com.dorroVel.fismobile.api.model.ApiExternalBankAccount
import java.io.Serializable
import java.util.Date

/** A dependent of the employee, as the server sends it. */
data class Dependent(
    val dependentId: String?,
    val firstName: String?,
    val lastName: String?,
    val relationship: Int?,
    val birthDate: Date?,
    val gender: Int?,
    val middleInitial: String? = null,
    val suffix: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
) : Serializable

/** A new dependent as the add-dependent form fills it. */
data class DependentDetails(
    val firstName: String?,
    val lastName: String?,
    val middleInitial: String?,
    val dependentSSN: String?,
    val phone: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val country: String?,
    val zip: String?,
    val state: String?,
    val dependentID: String?,
    val birthDate: Date?,
    val gender: Int?,
    val relationship: Int,
    val fullTimeStudent: Boolean?,
    val flexAcctIds: List<String>?,
    val shippingAddressLine1: String?,
    val shippingAddressLine2: String?,
    val shippingAddressCity: String?,
    val shippingAddressZip: String?,
    val shippingAddressState: String?,
    val shippingAddressCountry: String?,
)

/** A bank account that funds the HSA, held by a data partner; pending until its micro-deposits are confirmed. */
data class HsaContributionAccount(
    val id: Int,
    val type: AccountType,
    val nickname: String,
    val bankName: String,
    val number: String,
    val routingNumber: String,
    val dataPartnerId: String,
    val pending: Boolean = false,
) : java.io.Serializable {
    /**
     * The id as text. An account mapped from a missing or non-numeric server key has id 0, so its
     * key is "0".
     */
    val key get() = id.toString()
}

/**
 * Maps the API account field by field. An extBankAcctKey of "123" gives id 123, while null or
 * "12a" gives 0. Null text fields become empty strings. A null or unknown type code falls back to
 * CHECKING through AccountType.fromValue. The account is pending only when its status code is
 * exactly 1, so a null status means not pending.
 */
fun ApiExternalBankAccount.toHsaContributionAccount() = HsaContributionAccount(
    id = extBankAcctKey?.toIntOrNull() ?: 0,
    type = AccountType.fromValue(bankAcctTypeCdeEnumeration),
    nickname = bankAcctNickName.orEmpty(),
    bankName = bankAccountName.orEmpty(),
    number = bankAccountNumber.orEmpty(),
    routingNumber = bankRoutingNumber.orEmpty(),
    dataPartnerId = dataPartnerId.orEmpty(),
    pending = bankAccountStatusCdeEnumeration == 1,
)
