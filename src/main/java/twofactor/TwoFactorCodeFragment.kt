/*
 * Runs the code-entry step of two-factor verification over a TwoFaViewModel. On first creation it
 * copies the chosen phone into loginData and asks for a code by SMS or email. It then mirrors the
 * typed code into loginData.verificationTpaId. While the send and verify requests run, the host
 * activity's spinner and error display follow them. A successful verify calls
 * navigateToEditWithdrawalAccount, which each subclass supplies.
 */
package twofactor

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.profile.TwoFaViewModel
import app.profile.VerificationMethod
import com.dorroVel.fismobile.R
import util.requireHostActivity

/** Entering the code sent where the previous screen chose; once the server accepts it, on to the change it guards. */
abstract class TwoFactorCodeFragment : Fragment(R.layout.fragment_two_fa_code) {
    abstract val viewModel: TwoFaViewModel
    abstract fun navigateToEditWithdrawalAccount()

    /** Another way to get the code: the one typed is dropped. */
    open fun onReturnToSelectCode() = viewModel.loginData.verificationTpaId.set(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val state = viewModel.loginData
        viewModel.codeRequest.observe(viewLifecycleOwner, onLoading = host::showSpinner, onLoaded = host::hideSpinner, onError = host::showError)
        // Only verifyRequest is given a success handler, so navigation happens only after the
        // server accepts the code.
        viewModel.verifyRequest.observe(viewLifecycleOwner, { navigateToEditWithdrawalAccount() }, host::showSpinner, host::hideSpinner, host::showError)
        // This step is skipped when the fragment is recreated from saved state, so a rotation does
        // not send another code.
        if (savedInstanceState == null) {
            state.verificationPhone = state.selectedPhone.get()
            // Every method other than SMS falls back to email.
            viewModel.sendCode(if (state.verificationMethod == VerificationMethod.SMS) TwoFaViewModel.Method.SMS else TwoFaViewModel.Method.EMAIL)
        }
        // Each edit overwrites the stored code. An empty input stores an empty string.
        view.findViewById<EditText>(R.id.code_input).doAfterTextChanged { state.verificationTpaId.set(it?.toString()) }
        view.findViewById<View>(R.id.verify_button).setOnClickListener { viewModel.verifyCode() }
        view.findViewById<View>(R.id.other_method_button).setOnClickListener { onReturnToSelectCode() }
    }
}
