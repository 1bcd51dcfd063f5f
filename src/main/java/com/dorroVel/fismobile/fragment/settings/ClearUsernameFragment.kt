package com.dorroVel.fismobile.fragment.settings

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.loading.CredentialsStore
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R
import databinding.FragmentClearUsernameBinding
import ui.FragmentDialogs
import usernames.ClearUsernameViewModel

/** Shows the remembered username and removes it. */
class ClearUsernameFragment : Fragment(R.layout.fragment_clear_username) {
    @JvmField val viewModelLazy = viewModels<ClearUsernameViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentClearUsernameBinding.bind(view)
        binding.username.text = viewModelLazy.value.username.value
        // ActivityClickHandler(12, this, binding)
        binding.clearButton.setOnClickListener {
            AnalyticsTracker.track(ViewExtensions.requireBaseActivity(this).analyticsTracker, AnalyticsEvents.clearUsernameClicked)
            viewModelLazy.value.username.value?.let(CredentialsStore::removeUsername)
            FragmentDialogs.showMessage(this, R.string.username_cleared)
            binding.clearButton.isEnabled = false
        }
    }
}
