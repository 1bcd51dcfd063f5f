package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R

class AddEmailAddressSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FragmentClickListener 16, run directly while that file is out of the build.
        view.setUpOpportunityScreen(getString(R.string.add_email_success), R.string.opportunity_back_home,
            { ViewExtensions.navigate(this, R.id.home_fragment) })
    }
}
