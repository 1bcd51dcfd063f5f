/*
 * Enumerates the actions an account screen can open, each carrying the string resource of its
 * label.
 */
package com.dorroVel.fismobile.fragment.account

import androidx.annotation.StringRes
import com.dorroVel.fismobile.R

/** What can be opened for an account, with its label. */
enum class AccountAction(@StringRes val resId: Int) {
    DETAILS(R.string.account_action_details),
    CONTRIBUTIONS(R.string.account_action_contributions),
    /**
     * INVESTMENTS and INVESTMENTS_WEB_PORTAL share one label, so the shown text doesn't tell them
     * apart.
     */
    INVESTMENTS(R.string.account_action_investments),
    INVESTMENTS_WEB_PORTAL(R.string.account_action_investments),
    HSA_ADVANCE(R.string.account_action_hsa_advance),
    TRANSACTIONS(R.string.account_action_transactions),
    CONNECTED_CASH(R.string.account_action_connected_cash),
    PREFERENCES(R.string.account_action_preferences),
    /**
     * HIGH_YIELD takes its label from interest_options rather than an account_action_ string.
     */
    HIGH_YIELD(R.string.interest_options),
}
