/*
 * Sends a registration verification code by email or SMS, chosen by the method in the shared
 * registration state. It stores the returned rsaId and transactionId back into that state, and
 * validateVerificationCode later reads them. SendVerificationCodeContinuation wraps the call as a
 * suspend function.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.signup.RegistrationSendCodeResponse

internal suspend fun SignUpSharedViewModel.sendVerificationCode(): RegistrationSendCodeResponse? {
        authRepository.checkRegistered("any")
        val state = signUpViewModel.registrationState
        // Any method other than EMAIL or SMS makes no request and returns null, which leaves rsaId
        // and transactionId unchanged.
        return when (state.method) {
            VerificationMethod.EMAIL -> {
                // Only the email call passes state.email, plus a null seventh argument.
                registrationProvider.sendCodeEmail(
                    state.email.get(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    appInfo.appId(),
                    appInfo.appVersion(),
                    state.transactionCode.get(),
                    null,
                    appInfo.deviceId(),
                )
            }

            VerificationMethod.SMS -> {
                // The argument order differs from the email call.
                registrationProvider.sendCodeSMS(
                    appInfo.deviceId(),
                    appInfo.appVersion(),
                    appInfo.appId(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    state.transactionCode.get(),
                )
            }

            else -> null
        }?.also {
            // Runs only for a non-null response; orEmpty stores "" in place of null ids.
            state.rsaId = it.rsaId.orEmpty()
            state.transactionId = it.transactionId.orEmpty()
        }
    }

/** Sending the code as a request's job. */
internal class SendVerificationCodeContinuation(private val viewModel: SignUpSharedViewModel) :
    suspend () -> RegistrationSendCodeResponse? {
    override suspend fun invoke() = viewModel.sendVerificationCode()
}
