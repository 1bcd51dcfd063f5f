/*
 * Holds the bank account fields of a direct deposit form. Extra getters return these same field
 * objects under the names the screens bind to, so all names share one state. The account type is
 * kept as an enum, also readable and settable by its transaction code; setting a code that no type
 * has clears it. fromProfile fills a new form from a profile's bank details.
 */
package app.withdrawal

import androidx.databinding.ObservableField
import app.loading.FormField
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

/** The direct deposit bank account the user enters (the screens name its fields in their own words). */
class WithdrawalAccountForm {
    val accountClientName = FormField<String>()
    val accountNumber = FormField<String>()
    val accountNumberConfirmation = FormField<String>()
    val routingNumber = FormField<String>()
    val bankName = FormField<String>()
    val accountType = ObservableField<AccountType>()
    /**
     * Each alias returns the same object, so a write through confirm shows in confirmAccountNumber
     * and accountNumberConfirmation.
     */
    val name get() = accountClientName
    val account get() = accountNumber
    val confirm get() = accountNumberConfirmation
    val confirmAccountNumber get() = accountNumberConfirmation
    val routing get() = routingNumber
    val accountRoutingNumber get() = routingNumber
    val bank get() = bankName
    val accountName get() = bankName
    val accountTypeRadioGroup get() = this

    /** The account type by its transaction code. */
    var transactionCode: Int?
        get() = accountType.get()?.transactionCode
        set(code) = accountType.set(AccountType.values().firstOrNull { it.transactionCode == code })

    companion object {
        fun fromProfile(profile: ProfileUser?) = WithdrawalAccountForm().apply {
            // A null profile gives an empty form instead of failing.
            profile ?: return@apply
            accountClientName.value = profile.bankAccountName
            accountNumber.value = profile.bankAccountNumber
            routingNumber.value = profile.bankRoutingNumber
            bankName.value = profile.bankName
            accountType.set(profile.bankAccountType)
        }
    }
}
