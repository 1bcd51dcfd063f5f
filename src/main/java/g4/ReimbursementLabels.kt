/*
 * Maps a reimbursement method to its string resource: direct deposit and card get their own
 * labels, and every other method gets the none label.
 */
package g4

import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod

/** The label of a reimbursement method. */
val ReimbursementMethod.resId: Int
    get() = when (this) {
        ReimbursementMethod.DIRECT_DEPOSIT -> R.string.reimbursement_direct_deposit
        ReimbursementMethod.CARD -> R.string.reimbursement_card
        else -> R.string.reimbursement_none
    }
