/*
 * Sends a verification code by email or SMS, chosen by currentMethod, using the formatted
 * verification phone and tpa id from loginData.
 */
package app.profile

import app.loading.PhoneFormatter
import com.dorroVel.fismobile.repository.model.twoFactorAuth.TwoFaResponse

internal suspend fun TwoFaViewModel.sendCodeCoroutine(): TwoFaResponse {
    // A null currentMethod, or any method other than EMAIL or SMS, returns TwoFaResponse.ERROR
    // without calling the repository.
    return when (currentMethod?.method) {
        TwoFaViewModel.Method.EMAIL -> repository.sendEmail(
            PhoneFormatter.format(loginData.verificationPhone),
            loginData.verificationTpaId.get() ?: ""
        )

        TwoFaViewModel.Method.SMS -> repository.sendSms(
            PhoneFormatter.format(loginData.verificationPhone),
            loginData.verificationTpaId.get() ?: ""
        )

        else -> TwoFaResponse.ERROR
    }
}
