package app.signup

import com.dorroVel.fismobile.repository.model.signup.RegistrationValidationResponse

/**
 * Checks the entered code against the ids saved by sendVerificationCode; returns null for any
 * method other than EMAIL or SMS.
 */
internal suspend fun SignUpSharedViewModel.validateVerificationCode(): RegistrationValidationResponse? {
        authRepository.checkRegistered("any")
        val r1 = signUpViewModel.registrationState
        return when (r1.method) {
            VerificationMethod.EMAIL -> {
                registrationProvider.validateCodeEmail(
                    appInfo.deviceId(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    r1.rsaId,
                    r1.transactionId,
                    r1.code.get().orEmpty(),
                )
            }

            VerificationMethod.SMS -> {
                registrationProvider.validateCodeSms(
                    appInfo.deviceId(),
                    signUpViewModel.emailField.value,
                    signUpViewModel.passwordField.value,
                    r1.rsaId,
                    r1.transactionId,
                    r1.code.get().orEmpty(),
                )
            }

            else -> null
        }
    }
