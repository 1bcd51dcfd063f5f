/*
 * Builds a two-factor password-change request from the view model's login data and the new
 * password, then passes it to repository.restorePassword2fa.
 */
package app.profile

import app.loading.PhoneFormatter
import com.dorroVel.fismobile.repository.model.mfa.ChangePassword2FARequest

internal suspend fun TwoFaViewModel.changePassword2faCoroutine(newPassword: String) {
    // isSms is true only for the SMS method, and a null verificationTpaId becomes an empty
    // verificationCode.
    val request = ChangePassword2FARequest(
        isSms = loginData.verificationMethod == VerificationMethod.SMS,
        phone = PhoneFormatter.format(loginData.verificationPhone),
        password = newPassword,
        verificationCode = loginData.verificationTpaId.get() ?: ""
    )
    repository.restorePassword2fa(request = request)
}
