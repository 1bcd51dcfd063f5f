package com.dorroVel.fismobile.fragment.accountactivity

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R

/** The receipt is attached: back to home. */
class AttachReceiptConfirmationFragment : Fragment(R.layout.fragment_attach_receipt_confirmation) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // What ActivityClickHandler(1, view, this) does, until that file is in the build.
        view.findViewById<View>(R.id.back_to_home).setOnClickListener {
            ViewExtensions.requireActivity(it).analytics.track(AnalyticsEvents.backToHome)
            ViewExtensions.navigate(this, R.id.home_fragment, null)
        }
    }
}
