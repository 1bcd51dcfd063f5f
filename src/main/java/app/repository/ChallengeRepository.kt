package app.repository

import com.dorroVel.fismobile.repository.model.challenge.Answer

class ChallengeRepository {
    suspend fun enroll(email: String, password: String, answers: List<Answer>): Any? = TODO()
}
