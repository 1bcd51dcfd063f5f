package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import util.navigate

class AddMobilePhoneSuccessFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // DispatchingClickListener 18, run directly while that file is out of the build.
        view.setUpOpportunityScreen(getString(R.string.add_mobile_success), R.string.opportunity_back_home,
            { navigate(R.id.home_fragment) })
    }
}
