/*
 * Handles grid selections on the reimbursement screen. A CARD choice first opens a confirmation
 * dialog whose listener gets the fragment and element. Any other method is applied at once through
 * ReimbursementMethodFragment.onReimbursementMethodSelected.
 */
package com.dorroVel.fismobile.fragment.profile

import c.AlertDialogs
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.view.GridSelectableView

internal class ReimbursementMethodSelectedListener(
    private val fragment: ReimbursementMethodFragment
) :
    Function1<GridSelectableView.Element, Unit> {
    override fun invoke(element: GridSelectableView.Element) {
        // The cast relies on every grid element being built with a ReimbursementMethod value, as
        // the fragment's grid setup does.
        val reimbursementMethod = element.value as ReimbursementMethod
        when (reimbursementMethod) {
            // Choosing the card asks for a confirmation first
            ReimbursementMethod.CARD -> AlertDialogs.show(
                fragment,
                message = fragment.getString(R.string.edit_profile_reimb_method_connected_cash_message),
                listener = ConnectedCashConfirmListener(
                    fragment = fragment,
                    element = element
                )
            )

            else -> ReimbursementMethodFragment.onReimbursementMethodSelected(
                fragment = fragment,
                element = element
            )
        }
    }
}
