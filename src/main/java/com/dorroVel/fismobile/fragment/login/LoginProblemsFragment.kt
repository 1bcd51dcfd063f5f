package com.dorroVel.fismobile.fragment.login

import analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.navigate
import com.dorroVel.fismobile.R
import databinding.FragmentLoginProblemsBinding
import util.presenter

/** Trouble signing in: call support at the number shown, or get a username reminder. */
class LoginProblemsFragment : Fragment(R.layout.fragment_login_problems) {
    @JvmField var binding: FragmentLoginProblemsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLoginProblemsBinding.bind(view).also { binding = it }
        // ActivityClickHandler(8, this, view)
        binding.callSupportButton.setOnClickListener {
            presenter.analytics.trackValue(AnalyticsEvents.callSupportClicked, binding.phoneNumber.text.toString())
            startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + binding.phoneNumber.text)))
        }
        binding.forgotUsernameButton.setOnClickListener { navigate(R.id.forgot_username_fragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
