package app.repository

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.api.model.ApiAnalyzeRequest
import com.dorroVel.fismobile.api.model.ApiLoginRequest
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import com.dorroVel.fismobile.api.service.ApiLoginService
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** Signs the user in and keeps the session. */
class AuthRepository(private val service: ApiLoginService, private val session: UserSession) {
    /**
     * Throws instead of returning when a verification is still pending.
     */
    suspend fun login(username: String, password: String): UserInfo =
        signIn(username, password).user ?: throw ApiException("A verification step is required")

    /** Signs in; when the server asks for a verification first, the answer holds it and no user yet. */
    suspend fun signIn(username: String, password: String) = open(service.login(ApiLoginRequest(username, password)))

    /** Keeps the session an answer opens: the token always, the user once no verification is pending. */
    fun open(response: ApiLoginResponse) = response.also {
        // The token is always stored. userInfo is overwritten even with null while verification is
        // pending.
        session.token = it.token
        session.userInfo = it.user
    }

    /**
     * Uses the same login service as sign-in.
     */
    val challenges = ChallengeRepository(service)

    /** Records an analysis of this device for [username] ([type] says why). */
    suspend fun analyze(username: String, type: AnalyzeRequestType) = service.analyze(ApiAnalyzeRequest(username, type.type))

    /**
     * Clears the device analyses recorded for username.
     */
    suspend fun clearAnalysis(username: String) = service.clearAnalysis(username)

    /** Whether [username] is a user already. */
    suspend fun checkRegistered(username: String) = service.registered(username).registered == true
}
