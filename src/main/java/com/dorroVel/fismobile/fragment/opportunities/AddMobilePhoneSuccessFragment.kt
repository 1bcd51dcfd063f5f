/*
 * Confirms that the mobile phone was added, on the shared opportunity layout; its one button's
 * clicks go to a DispatchingClickListener made with this fragment.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import app.click.DispatchingClickListener

class AddMobilePhoneSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setUpOpportunityScreen(getString(R.string.add_mobile_success), R.string.opportunity_back_home, DispatchingClickListener(18, this))
    }
}
