/*
 * Fills the shared two-factor state from the login's pending challenge before the view exists,
 * then leaves the sending to the base TwoFactorFragment. Once a code is requested, it moves on to
 * the verification screen. Both view models are activity-scoped, so this screen sees the same
 * login data and registration state as the other sign-in screens.
 */
package com.dorroVel.fismobile.fragment.login

import account.LoginViewModel
import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import app.auth.twofactor.TwoFactorFragment
import app.loading.navigate
import app.profile.TwoFaViewModel
import app.signup.VerificationMethod
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Sign-in's two-factor step: the code goes to the email or a phone that the server names. */
class LoginSelectCodeDeliveryFragment : TwoFactorFragment() {
    override val viewModel: TwoFaViewModel by activityViewModel()
    private val loginViewModel: LoginViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The challenge is null when no login data has arrived yet. In that case the email and
        // phones are set to null rather than left unchanged.
        val challenge = loginViewModel.loginData.getValue()?.challenge
        viewModel.username = loginViewModel.username
        viewModel.registrationState.apply {
            email.set(challenge?.email)
            phoneNumbers.set(challenge?.phones)
            verificationMethod = VerificationMethod.BOTH
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.send_code_button).setOnClickListener(ActivityClickHandler(13, viewModel.registrationState, this))
    }

    /** The code was sent: on to entering it. */
    override fun requestCode(verificationMethod: VerificationMethod?) = navigate(R.id.login_verification_fragment)
}
