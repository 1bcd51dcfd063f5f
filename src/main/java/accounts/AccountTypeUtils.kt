package accounts

import labels.labelRes
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

/**
 * Static forms for Java callers. A blank or whitespace-only account number or routing number makes
 * the profile ineligible.
 */
object AccountTypeUtils {
    @JvmStatic fun labelRes(type: AccountType) = type.labelRes()

    /** A profile whose direct deposit account is complete enough to be validated. */
    @JvmStatic fun isDirectDepositEligible(profile: ProfileUser) = profile.bankAccountNumber.isNotBlank() && profile.bankRoutingNumber.isNotBlank()
}

/**
 * The same label as AccountTypeUtils.labelRes, as an extension.
 */
fun AccountType.accountTypeLabel() = labelRes()

/** The direct deposit account of the profile can be updated (validated) once it is complete. */
fun ProfileUser.canUpdateDirectDeposit() = AccountTypeUtils.isDirectDepositEligible(this)
