/*
 * Builds the sign-in screen. The two fields feed LoginViewModel.login, and the other buttons open
 * the credentials dialog, navigation destinations or click handlers keyed by code. loginData
 * drives the spinner, errors and, on success, continueLogin. The view model is activity-scoped, so
 * the login state outlives this fragment.
 */
package com.dorroVel.fismobile.fragment.login

import account.LoginViewModel
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import app.credentials.CredentialsFragment
import app.loading.CredentialsStore
import app.loading.navigate
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.presenter

/** Sign in with username and password; the remembered username is filled in. */
class SignInUsersFragment : Fragment(R.layout.fragment_sign_in) {
    private val loginViewModel: LoginViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val username = view.findViewById<EditText>(R.id.username)
        val password = view.findViewById<EditText>(R.id.password)
        // The field is filled only on a fresh start. After recreation it keeps what the user had
        // typed instead of being reset to the stored username.
        if (savedInstanceState == null) username.setText(CredentialsStore.username())
        view.findViewById<View>(R.id.sign_in_button).setOnClickListener {
            loginViewModel.login(username.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.remember_button).setOnClickListener {
            // The dialog gets the username as it is typed at that moment, not the stored one.
            CredentialsFragment.newInstance(username.text.toString()).show(childFragmentManager, null)
        }
        // Each pair maps a button id to the destination it opens, so another plain navigation
        // button needs only one more pair here.
        mapOf(R.id.clear_username_button to R.id.clear_username_fragment, R.id.terms_button to R.id.terms_and_conditions_fragment)
            .forEach { (button, destination) -> view.findViewById<View>(button).setOnClickListener { navigate(destination) } }
        view.findViewById<View>(R.id.privacy_button).setOnClickListener(ClickDispatcher(19, this))
        view.findViewById<View>(R.id.contact_us_button).setOnClickListener(FragmentClickListener(this, 11))
        view.findViewById<View>(R.id.login_problems_button).setOnClickListener(FragmentClickListener2(this, 11))
        loginViewModel.loginData.observe(viewLifecycleOwner, onSuccess = ::continueLogin, onLoading = presenter::showSpinner,
            onLoaded = presenter::hideSpinner, onError = { presenter.showError(it) })
    }
}
