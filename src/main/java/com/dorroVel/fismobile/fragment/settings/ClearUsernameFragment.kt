/*
 * Shows the username held by a fragment-scoped ClearUsernameViewModel; the clear button's clicks
 * go to an ActivityClickHandler made with this fragment and the binding.
 */
package com.dorroVel.fismobile.fragment.settings

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorroVel.fismobile.R
import databinding.FragmentClearUsernameBinding
import usernames.ClearUsernameViewModel

/** Shows the remembered username and removes it. */
class ClearUsernameFragment : Fragment(R.layout.fragment_clear_username) {
    @JvmField val viewModelLazy = viewModels<ClearUsernameViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentClearUsernameBinding.bind(view)
        // Read once when the view is made, so later changes to username are not shown here.
        binding.username.text = viewModelLazy.value.username.value
        binding.clearButton.setOnClickListener(ActivityClickHandler(12, this, binding))
    }
}
