/*
 * Checks the user's entered code by email or SMS, chosen by state.method. It uses the rsaId and
 * transactionId that sendVerificationCode stored, so it relies on that call having run first. Any
 * other method returns null without a request.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.signup.RegistrationValidationResponse

internal suspend fun SignUpSharedViewModel.validateVerificationCode(): RegistrationValidationResponse? {
        authRepository.checkRegistered("any")
        val state = signUpViewModel.registrationState
        return when (state.method) {
            VerificationMethod.EMAIL -> {
                // Both branches pass the same arguments in the same order and differ only in the
                // provider method. A code that was never entered is sent as "".
                registrationProvider.validateCodeEmail(
                    appInfo.deviceId(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    state.rsaId,
                    state.transactionId,
                    state.code.get().orEmpty(),
                )
            }

            VerificationMethod.SMS -> {
                registrationProvider.validateCodeSms(
                    appInfo.deviceId(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    state.rsaId,
                    state.transactionId,
                    state.code.get().orEmpty(),
                )
            }

            else -> null
        }
    }
