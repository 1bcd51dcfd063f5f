/*
 * Collects the answer to the login's pending check and sends it through the activity-scoped
 * LoginViewModel. Sign-in also observes loginData, and its result here continues the login, shows
 * a spinner while loading, and routes errors to handleError.
 */
package com.dorroVel.fismobile.fragment.login

import account.LoginViewModel
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.twofactor.handleError
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.presenter

/** The answer to the pending verification: the security question's (with QUESTION) or the code received. */
class LoginVerificationFragment : Fragment(R.layout.fragment_login_verification) {
    private val loginViewModel: LoginViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prompt = view.findViewById<TextView>(R.id.prompt)
        // The question is fetched only when the QUESTION argument is true. The observer is
        // attached before masterQuestion is called, so its text replaces the prompt once
        // questionData succeeds.
        if (arguments?.getBoolean(QUESTION) == true) {
            loginViewModel.questionData.observe(viewLifecycleOwner, onSuccess = { prompt.text = it }, onError = { presenter.showError(it) })
            loginViewModel.masterQuestion()
        }
        val answer = view.findViewById<EditText>(R.id.answer)
        view.findViewById<View>(R.id.submit_button).setOnClickListener { loginViewModel.answer(answer.text.toString()) }
        loginViewModel.loginData.observe(viewLifecycleOwner, onSuccess = ::continueLogin, onLoading = presenter::showSpinner,
            onLoaded = presenter::hideSpinner, onError = this::handleError)
    }
}
