/*
 * Collects an email address and asks LoginViewModel to send a username reminder to it. The send
 * button is enabled only for text that matches Patterns.EMAIL_ADDRESS. The Done key just clears
 * focus. Footer and link buttons hand navigation to the presenter or to click-listener classes.
 * The fragment observes usernameData: on success it shows a notification dialog with
 * DismissAction, and on failure it fills the error label. As in the other fragments, the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dorroVel.fismobile.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import account.LoginViewModel
import com.dorroVel.fismobile.R
import databinding.FragmentForgotUsernameBinding
import helpers.Dialogs
import helpers.Logs
import injection.viewModel
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import util.hostContext
import util.presenter

/**
 * Fragment with simple form containing email input and error label.
 * Sends a username reminder to the entered email address.
 * If the request fails, the description of the server error response is displayed, or, if there is none,
 * a default error message containing the client phone number.
 */
class ForgotUsernameFragment : Fragment() {
    companion object {
        const val INITIAL_VALUE = 0
    }
    private var binding : FragmentForgotUsernameBinding? = null

    /**
     * Lazy, so the view model is resolved on first access, which happens in onViewCreated or
     * later.
     */
    private val viewModel by lazy {
        viewModel<LoginViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotUsernameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda parameter shadows the nullable field with a non-null local. Every listener
        // set below captures this local instance instead of rereading the field.
        binding?.also { binding ->
            binding.emailQuestion.hint = getString(R.string.forgot_username_email_hint)
            binding.emailQuestion.setHintTextColor(ContextCompat.getColor(hostContext, R.color.disabled_gray))
            binding.emailQuestion.doAfterTextChanged {
                val email = binding.emailQuestion.text
                binding.send.isEnabled = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
            binding.emailQuestion.imeOptions = EditorInfo.IME_ACTION_DONE
            // Returning true consumes the Done action so the editor does not also handle it. Any
            // other action returns false and falls through to the default handling.
            binding.emailQuestion.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.emailQuestion.clearFocus()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Clicks that arrive while the fragment is not added are ignored, so no request is
            // made then.
            binding.send.setOnClickListener { if (isAdded) { viewModel.requestUsername(binding.emailQuestion.text.toString()) } }
            binding.footer.signInButton.setOnClickListener { presenter.back() }
            binding.footer.contactUsButton.setOnClickListener { presenter.contactUs() }
            binding.footer.aboutUsButton.setOnClickListener { presenter.aboutUs() }
            binding.footer.helpButton.setOnClickListener { presenter.help() }
            binding.privacyButton.setOnClickListener(FragmentClickListener(this, 10))
            binding.termsButton.setOnClickListener(FragmentClickListener2(this, 10))
            binding.loginProblemsButton.setOnClickListener(DispatchingClickListener(11, this))
        }
        // On error, the server's errorResponse description is shown when present. Otherwise a
        // default message is built from the forgot_username_email_error_desc format with the
        // client phone string inserted. In both cases the error is reported to Logs.
        viewModel.usernameData.observe(viewLifecycleOwner, onSuccess = {
            Dialogs.showNotificationWithPositiveButton(this, R.string.forgot_username_check_email, R.string.forgot_username_message_sent, action = DismissAction(this))
        }, onLoading = presenter::showSpinner, onLoaded = presenter::hideSpinner,
            onError = { throwable ->
                val message = getString(R.string.forgot_username_email_error_desc, getString(R.string.forgot_username_client_phone))
                binding?.emailErrorDescription?.text = throwable?.errorResponse?.description ?: message
                Logs.report(this, "Error during requesting username: $throwable")
            })
    }

    override fun onDestroyView() {
        // Releases the binding so that later observer callbacks find it null and skip the update
        // through the safe calls.
        binding = null
        super.onDestroyView()
    }
}
