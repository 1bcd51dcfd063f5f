/*
 * Turns the server's employee record into the ProfileUser the screens show, with every text field
 * defaulting to an empty string. Also defines AccountType, whose fromValue maps the server's
 * integer bank account type onto CHECKING or SAVINGS. The profile mapper and the HSA account
 * mapper both read the type through fromValue, and reimbursement codes pass through
 * toReimbursementMethod.
 */
package com.dorroVel.fismobile.repository.model.profile

import com.dorroVel.fismobile.api.model.ApiEmployeeResponse
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.repository.model.reimbursement.toReimbursementMethod

/** A bank account's type; [value] is the server's BankAccountTypeCode. */
enum class AccountType(val value: Int) {
    /**
     * A new kind needs its own server code here. transactionCode gives 32 to every kind that is
     * not CHECKING.
     */
    CHECKING(1), SAVINGS(2);

    /** The code a bank transfer to this kind of account carries. */
    val transactionCode get() = if (this == CHECKING) 22 else 32

    companion object {
        /**
         * Falls back to CHECKING for a null or unmatched code: fromValue(2) is SAVINGS, but
         * fromValue(0) and fromValue(null) are CHECKING.
         */
        fun fromValue(value: Int?): AccountType = values().firstOrNull { it.value == value } ?: CHECKING
    }
}

/** The employee's profile as the screens show it. */
data class ProfileUser(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val mobileNumber: String = "",
    val fax: String = "",
    val addressLine1: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    val country: String = "",
    val bankName: String = "",
    val bankAccountNumber: String = "",
    val bankRoutingNumber: String = "",
    val bankAccountName: String = "",
    val bankAccountType: AccountType = AccountType.CHECKING,
    val reimbursementMethod: ReimbursementMethod = ReimbursementMethod.UNSPECIFIED,
    val reimbursementMethodList: List<ReimbursementMethod> = emptyList(),
    val isPrimary: Boolean = true,
)

/**
 * Null strings become "", and the account type goes through fromValue. The reimbursement method
 * and each entry of the method list go through toReimbursementMethod, where a null or unknown code
 * yields UNSPECIFIED. A null list gives an empty list. isPrimary is not read from the record; the
 * caller supplies it.
 */
fun ApiEmployeeResponse.toProfile(isPrimary: Boolean) = ProfileUser(
    firstName = FirstName.orEmpty(),
    lastName = LastName.orEmpty(),
    email = Email.orEmpty(),
    phone = Phone.orEmpty(),
    mobileNumber = MobileNumber.orEmpty(),
    fax = Fax.orEmpty(),
    addressLine1 = AddressLine1.orEmpty(),
    addressLine2 = AddressLine2.orEmpty(),
    city = City.orEmpty(),
    state = State.orEmpty(),
    zip = Zip.orEmpty(),
    country = Country.orEmpty(),
    bankName = BankName.orEmpty(),
    bankAccountNumber = BankAccountNumber.orEmpty(),
    bankRoutingNumber = BankRoutingNumber.orEmpty(),
    bankAccountName = BankAccountName.orEmpty(),
    bankAccountType = AccountType.fromValue(BankAccountTypeCode),
    reimbursementMethod = ReimbursementMethod.toReimbursementMethod(),
    reimbursementMethodList = ReimbursementMethodList.orEmpty().map { it.Code.toReimbursementMethod() },
    isPrimary = isPrimary,
)
