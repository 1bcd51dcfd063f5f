package com.dorroVel.fismobile.api.model

import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.repository.model.user.UserInfo

/**
 * Body of auth/login. Both fields are non-null, so they are always present in the request.
 */
data class ApiLoginRequest(val username: String, val password: String)

/**
 * A sign-in answer: the token sent with every later call and the user's ids; while [challenge] is
 * pending there is no user yet and the token only admits the verification calls.
 */
data class ApiLoginResponse(val token: String, val user: UserInfo? = null, val challenge: ApiChallenge? = null)

/** The verification the server asks for: "QUESTION", or "CODE" sent to the email or one of the phones. */
data class ApiChallenge(val type: String? = null, val email: String? = null, val phones: List<String>? = null)

/**
 * The master question from auth/question. It is null when the server sends none.
 */
data class ApiQuestion(val question: String? = null)

/**
 * Body of auth/challenge. The answer to the pending challenge.
 */
data class ApiChallengeAnswer(val answer: String?)

/** Asks for a one-time code by "SMS" or "EMAIL" to [destination]. */
data class ApiCodeRequest(val username: String?, val method: String, val destination: String?)

/**
 * Body of auth/username. Only the email is sent.
 */
data class ApiUsernameRequest(val email: String)

/**
 * Body of auth/analysis. DELETE auth/analysis/{username} clears the same username.
 */
data class ApiAnalyzeRequest(val username: String, val type: String)

/**
 * A missing field reads as null, not false.
 */
data class ApiRegistered(val registered: Boolean? = null)

/**
 * The list from auth/questions. It is null, not empty, when the field is absent.
 */
data class ApiQuestions(val questions: List<String>? = null)

/** A new user's security answers: with the password when enrolling them, with the employer when checking them. */
data class ApiAnswersRequest(val username: String, val answers: List<Answer>, val password: String? = null, val companyName: String? = null)
