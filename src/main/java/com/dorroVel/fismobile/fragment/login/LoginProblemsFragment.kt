/*
 * Sets up the sign-in trouble screen with two buttons. One hands its tap to ActivityClickHandler
 * along with the fragment and its root view; the other goes to the forgot-username destination.
 */
package com.dorroVel.fismobile.fragment.login

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.navigate
import com.dorroVel.fismobile.R
import databinding.FragmentLoginProblemsBinding

/** Trouble signing in: call support at the number shown, or get a username reminder. */
class LoginProblemsFragment : Fragment(R.layout.fragment_login_problems) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    @JvmField var binding: FragmentLoginProblemsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLoginProblemsBinding.bind(view).also { binding = it }
        binding.callSupportButton.setOnClickListener(ActivityClickHandler(8, this, view))
        binding.forgotUsernameButton.setOnClickListener { navigate(R.id.forgot_username_fragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
