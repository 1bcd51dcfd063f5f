/*
 * Runs the whole sign-up as one ordered suspend sequence: a register analysis, then challenge
 * answers, then a login analysis, then login with the password. An exception thrown by any call
 * stops the calls after it. SignUpContinuation wraps this sequence as a suspend function.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType
import java.util.Locale

internal suspend fun SignUpSharedViewModel.signUp() {
        // Locale.US keeps lowercasing the same whatever the device locale is.
        val username = signUpViewModel.username.value.lowercase(Locale.US)
        authRepository.checkRegistered(username)
        authRepository.analyze(username, AnalyzeRequestType.REGISTER)
        // A null answer is sent as Answer("", ""), so every answer slot is still sent.
        challengeRepository.analyzeChallenge(
            username,
            signUpViewModel.companyName.value,
            answers.map { it.get() ?: Answer("", "") },
        )
        authRepository.checkRegistered(username)
        authRepository.analyze(username, AnalyzeRequestType.LOGIN)
        authRepository.login(username, signUpViewModel.password.value)
    }

/** The sign-up as a request's job. */
internal class SignUpContinuation(private val viewModel: SignUpSharedViewModel) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.signUp()
}
