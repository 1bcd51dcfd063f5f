/*
 * Confirms that the insurance carrier was saved, on the shared opportunity layout; its one
 * button's clicks go to an ActivityClickHandler made with the view and this fragment.
 */
package com.dorroVel.fismobile.fragment.opportunities

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R

class InsuranceProviderSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setUpOpportunityScreen(getString(R.string.insurance_provider_success), R.string.opportunity_back_home,
            ActivityClickHandler(11, view, this))
    }
}
