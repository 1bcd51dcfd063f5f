package app.repository

import com.dorroVel.fismobile.api.model.ApiAnswersRequest
import com.dorroVel.fismobile.api.service.ApiLoginService
import com.dorroVel.fismobile.repository.model.challenge.Answer

/** The security questions a new user answers, and those answers. */
class ChallengeRepository(private val service: ApiLoginService) {
    /**
     * Gives an empty list when the answer has no questions.
     */
    suspend fun getQuestions(email: String): List<String> = service.questions(email).questions.orEmpty()

    /** Makes the confirmed registration of [email] a user with [password] and these answers. */
    suspend fun enroll(email: String, password: String, answers: List<Answer>) =
        service.enroll(ApiAnswersRequest(email, answers, password = password))

    /** Checks the answers of [username], who works for [companyName]. */
    suspend fun analyzeChallenge(username: String, companyName: String, answers: List<Answer>) =
        service.analyzeChallenge(ApiAnswersRequest(username, answers, companyName = companyName))
}
