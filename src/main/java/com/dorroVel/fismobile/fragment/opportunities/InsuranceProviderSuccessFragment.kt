package com.dorroVel.fismobile.fragment.opportunities

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R

class InsuranceProviderSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ActivityClickHandler 11, run directly while that file is out of the build.
        view.setUpOpportunityScreen(getString(R.string.insurance_provider_success), R.string.opportunity_back_home, {
            AnalyticsTracker.track(ViewExtensions.requireActivity(it).analyticsTracker, AnalyticsEvents.backToHome)
            ViewExtensions.navigate(this, R.id.home_fragment)
        })
    }
}
