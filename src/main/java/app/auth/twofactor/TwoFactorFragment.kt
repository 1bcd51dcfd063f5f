/*
 * Provides the shared base for the two-factor delivery-method screen. It binds the layout and its
 * checkboxes to the view model's registration state and leaves the actual code request to
 * subclasses through requestCode. The view model's SMS and e-mail request results are observed:
 * success calls requestCode with the matching method, and failure goes to handleError. If neither
 * delivery method is usable, it navigates straight to the unable-to-proceed screen.
 */
package app.auth.twofactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.profile.TwoFaViewModel
import app.signup.VerificationMethod
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.api.exception.ApiException
import quanotix.binding.FragmentTwoFaVerificationBinding

/**
 * Branches are tested in order and the first match wins, so a code-500 response whose description
 * contains "Unauthorized" in any letter case gets the retry dialog even if it is also a lockout.
 */
internal fun Fragment.handleError(throwable: ApiException?) {
    when {
        throwable == null || throwable.errorResponse == null ->
            loadingHandler.report(throwable, null)

        throwable.errorResponse.code == 500
            && (throwable.errorResponse.description?.contains("Unauthorized", true) == true) ->
            DialogUtils.show(this, message = throwable.errorResponse.description,
                positive = RetryAction(this))

        // Elvis binds tighter than ||, so a missing description counts as false and the lockout
        // and forced-logout checks still run; a description such as "exceed NUMBER" matches
        // because the check ignores case.
        throwable.errorResponse.description?.contains("Exceed number",
            true)
            ?: false || throwable.isLockedOut() || throwable.isForceLogout() ->
            navigate(R.id.two_factor_unable_proceed_action, mapOf(
                "MESSAGE_KEY" to getString(R.string.user_account_is_locked_out),
                "BACK_BUTTON_ACTION" to BackButtonAction.FORCE_LOGOUT
            )) {
                // Pops the delivery-selection destination inclusively, taking it off the back
                // stack behind the locked-out screen.
                popUpTo(R.id.two_factor_select_code_delivery_fragment, true)
            }
        throwable.isRestartRequired() ->
            DialogUtils.show(this,
                message = getString(R.string.two_fa_restart_message),
                positive = RestartAction(this))
        else -> loadingHandler.report(throwable, null)
    }
}

abstract class TwoFactorFragment : Fragment() {

    abstract fun requestCode(verificationMethod: VerificationMethod?)
    abstract val viewModel: TwoFaViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<FragmentTwoFaVerificationBinding>(inflater,
            R.layout.fragment_two_fa_verification, container,
            false).also {
            // The layout's bindings read the registration state, so it is set on the binding
            // before the root view is handed back.
            it.registrationState = viewModel.registrationState
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registrationState = viewModel.registrationState
        binding?.apply {
            progressBar.visibility = View.GONE
            // listOfNotNull drops checkboxes absent from this layout, so the index counts only
            // those present: with no firstCheckBox, secondCheckBox gets index 0.
            listOfNotNull(firstCheckBox, secondCheckBox, thirdCheckBox).forEachIndexed { index, checkBox ->
                checkBox.setOnCheckedChangeListener(
                    MethodCheckListener(registrationState, index))
            }
        }
        viewModel.smsRequest.observe(viewLifecycleOwner,
            onSuccess = { requestCode(VerificationMethod.SMS) },
            onLoading = loadingHandler::showSpinner,
            onLoaded = loadingHandler::hideSpinner,
            onError = this::handleError)

        viewModel.emailRequest.observe(viewLifecycleOwner,
            onSuccess = { requestCode(VerificationMethod.EMAIL) },
            onLoading = loadingHandler::showSpinner,
            onLoaded = loadingHandler::hideSpinner,
            onError = this::handleError)

        // Without a usable e-mail address or phone number no code can be delivered
        with(registrationState.verificationMethod) {
            // isBlank() == false is true only for a non-null, non-blank address, so a null or
            // blank e-mail disables this option.
            val enableEmail =
                (this == VerificationMethod.EMAIL ||
                    this == VerificationMethod.BOTH)
                        && registrationState.email.get()?.isBlank() == false

            // Elvis binds tighter than &&, so a null phone-number list gives false rather than
            // null.
            val enableSms = (this == VerificationMethod.SMS ||
                this == VerificationMethod.BOTH)
                    && registrationState.phoneNumbers.get()?.isNotEmpty()
                ?: false

            // Navigating does not return early, so the button listeners below are still attached.
            if (!(enableEmail || enableSms)) {
                navigate(R.id.two_factor_unable_proceed_action, mapOf(
                    "MESSAGE_KEY" to getString(
                        R.string.mfa_error_for_edit_your_reimbursement_method),
                    "BACK_BUTTON_ACTION" to BackButtonAction.CLOSE_FRAGMENT
                )) {
                    popUpTo(R.id.two_factor_select_code_delivery_fragment, true)
                }
            }
        }
        binding?.sendCodeButton?.setOnClickListener { _: View? ->
            if (registrationState.canSubmitTwoFaSelect()) {
                // Sends the method the state holds at click time, not the one checked when the
                // view was created.
                requestCode(registrationState.verificationMethod)
            }
        }
        binding?.switchModeButton?.setOnClickListener {
            navigate(R.id.switch_two_fa_mode_action)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view; the binding?. calls above
        // then do nothing.
        binding = null
        super.onDestroyView()
    }

    private var binding: FragmentTwoFaVerificationBinding? = null
}
