/*
 * Passes each two-factor call straight through to TwoFaService. sendEmail and sendSms differ only
 * in the delivery type string they hand to sendCode.
 */
package app.profile

import com.dorroVel.fismobile.api.sma_service.TwoFaService
import com.dorroVel.fismobile.repository.model.mfa.ChangePassword2FARequest

/** The signed-in user's two-factor requests. */
class TwoFaRepository(private val service: TwoFaService) {
    suspend fun userInfo(tpaId: String, employeeId: Int?) = service.userInfo(tpaId, employeeId)
    /**
     * The phone argument is forwarded even when the code goes by email.
     */
    suspend fun sendEmail(phone: String, tpaId: String) = service.sendCode("EMAIL", phone, tpaId)
    suspend fun sendSms(phone: String, tpaId: String) = service.sendCode("SMS", phone, tpaId)
    suspend fun verifyCode(code: String) = service.verifyCode(code)
    suspend fun restorePassword2fa(request: ChangePassword2FARequest) = service.restorePassword2fa(request)
    suspend fun update2fa(username: String, type: String, method: Int) = service.update2fa(username, type, method)
}

/**
 * Lets profile code use the sign-up's VerificationMethod under this package's name.
 */
typealias VerificationMethod = app.signup.VerificationMethod
