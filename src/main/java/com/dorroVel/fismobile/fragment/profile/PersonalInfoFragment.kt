package com.dorroVel.fismobile.fragment.profile

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import extensions.mainActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The user's contact details, with the way to edit them. */
class PersonalInfoFragment : Fragment(R.layout.fragment_personal_info) {
    private val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profileLiveData.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.personal_info_text).text = with(it) {
                listOf("$firstName $lastName", email, phone, mobileNumber, addressLine1, addressLine2, "$city, $state $zip")
                    .filter(String::isNotBlank).joinToString("\n")
            }
        })
        // FragmentClickListener(this, 20)
        view.findViewById<View>(R.id.edit_button).setOnClickListener {
            AnalyticsTracker.logEvent(mainActivity(this).tracker(), AnalyticsEvents.EDIT_PROFILE)
            mainActivity(this).navigateTo(R.id.edit_profile)
        }
    }
}
