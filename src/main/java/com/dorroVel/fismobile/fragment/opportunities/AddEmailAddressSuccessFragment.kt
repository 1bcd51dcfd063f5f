/*
 * Reuses the opportunity layout to show the add-email success message with a back-home button,
 * whose tap goes to FragmentClickListener with code 16.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R

class AddEmailAddressSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setUpOpportunityScreen(getString(R.string.add_email_success), R.string.opportunity_back_home, FragmentClickListener(this, 16))
    }
}
