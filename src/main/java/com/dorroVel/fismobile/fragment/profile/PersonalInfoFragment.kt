/*
 * Shows the activity's profile as lines of text, rebuilt each time profileLiveData delivers; the
 * edit button's clicks go to a FragmentClickListener made with this fragment.
 */
package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import app.clicks.FragmentClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The user's contact details, with the way to edit them. */
class PersonalInfoFragment : Fragment(R.layout.fragment_personal_info) {
    private val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profileLiveData.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.personal_info_text).text = with(it) {
                // Blank values are dropped: with an empty phone and addressLine2 the text has five
                // lines, and a name made of two blanks is a single space, so it is dropped too.
                listOf("$firstName $lastName", email, phone, mobileNumber, addressLine1, addressLine2, "$city, $state $zip")
                    .filter(String::isNotBlank).joinToString("\n")
            }
        })
        view.findViewById<View>(R.id.edit_button).setOnClickListener(FragmentClickListener(this, 20))
    }
}
