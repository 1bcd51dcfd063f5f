/*
 * Packs an account and an action into a Bundle for account_menu_fragment, and reads them back
 * under the same two keys.
 */
package app.account

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorroVel.fismobile.fragment.account.AccountAction
import com.dorroVel.fismobile.repository.model.account.Account

/** The arguments of account_menu_fragment: the account and what to open for it. */
class AccountNavArgs(val account: Account, val action: AccountAction) {
    fun toBundle() = bundleOf(ACCOUNT to account, ACTION to action)

    companion object {
        private const val ACCOUNT = "account"
        private const val ACTION = "action"

        // Both entries must be present: a missing key gives null, and the non-null casts then
        // throw.
        fun fromBundle(bundle: Bundle) =
            AccountNavArgs(bundle.getSerializable(ACCOUNT) as Account, bundle.getSerializable(ACTION) as AccountAction)
    }
}
