package app.repository

import com.dorroVel.fismobile.api.model.ApiLoginRequest
import com.dorroVel.fismobile.api.service.ApiLoginService
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** Signs the user in and keeps the session. */
class AuthRepository(private val service: ApiLoginService, private val session: UserSession) {
    suspend fun login(username: String, password: String): UserInfo {
        val response = service.login(ApiLoginRequest(username, password))
        session.token = response.token
        session.userInfo = response.user
        return response.user
    }
}
