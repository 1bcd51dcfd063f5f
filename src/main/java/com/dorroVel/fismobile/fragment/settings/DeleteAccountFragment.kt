package com.dorroVel.fismobile.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R

/** Deletes the account's saved credentials from this device, once confirmed. */
class DeleteAccountFragment : Fragment(R.layout.fragment_delete_account) {
    /**
     * This only wires the delete button; the work happens in its listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.delete_button).setOnClickListener(FragmentClickListener2(this, 26))
    }
}
