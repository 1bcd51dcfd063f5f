package labels

import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType

/**
 * Savings accounts get the savings label, and every other account type gets the checking label.
 */
fun AccountType.labelRes() = if (this == AccountType.SAVINGS) R.string.account_type_savings else R.string.account_type_checking
