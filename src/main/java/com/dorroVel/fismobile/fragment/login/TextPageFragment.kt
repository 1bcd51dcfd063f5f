package com.dorroVel.fismobile.fragment.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R

/** A page of text (privacy and security, terms and conditions): the string resource its destination names. */
class TextPageFragment : Fragment(R.layout.fragment_text_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when none were passed; a missing "text" key gives 0, which is
        // not a string resource.
        view.findViewById<TextView>(R.id.page_text).setText(requireArguments().getInt("text"))
    }
}
