/*
 * Confirms that the receipt was attached; the back_to_home button's click goes to
 * ActivityClickHandler with code 1, the view and this fragment.
 */
package com.dorroVel.fismobile.fragment.accountactivity

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R

/** The receipt is attached: back to home. */
class AttachReceiptConfirmationFragment : Fragment(R.layout.fragment_attach_receipt_confirmation) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.back_to_home).setOnClickListener(ActivityClickHandler(1, view, this))
    }
}
