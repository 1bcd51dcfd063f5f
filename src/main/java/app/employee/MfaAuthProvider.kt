package app.employee

import com.dorroVel.fismobile.api.model.ApiCodeRequest
import com.dorroVel.fismobile.api.service.ApiLoginService

/** Has the server send the signing-in user a one-time code, by SMS or by email. */
class MfaAuthProvider(private val service: ApiLoginService) {
    /**
     * Same request as otpAuth, but with channel "SMS" and the phone as destination.
     */
    suspend fun smsAuth(username: String?, phone: String?) = service.sendCode(ApiCodeRequest(username, "SMS", phone))

    /**
     * otpAuth uses the email channel: "EMAIL" with the address as destination.
     */
    suspend fun otpAuth(username: String?, email: String?) = service.sendCode(ApiCodeRequest(username, "EMAIL", email))
}
