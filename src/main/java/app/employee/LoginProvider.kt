package app.employee

import app.repository.AuthRepository
import com.dorroVel.fismobile.api.model.ApiChallengeAnswer
import com.dorroVel.fismobile.api.model.ApiUsernameRequest
import com.dorroVel.fismobile.api.service.ApiLoginService

/** The steps of signing in after the password: the challenge question, its answer, and username reminders. */
class LoginProvider(private val service: ApiLoginService, private val auth: AuthRepository) {
    /** The security question the user answers in place of a code. */
    suspend fun masterQuestion(username: String?): String = service.masterQuestion(username).question.orEmpty()

    /** Answers the pending verification (the question's answer or the code received); the session opens on success. */
    suspend fun challenge(answer: String?) = auth.open(service.challenge(ApiChallengeAnswer(answer)))

    /**
     * Unlike challenge, this opens no session; the reminder is asked for by email address alone.
     */
    suspend fun requestUsername(email: String) = service.requestUsername(ApiUsernameRequest(email))
}
