/*
 * Enrolls the form's email, password and challenge answers through the challenge repository, after
 * clearAnalysis and a REGISTER analyze on that email.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType
import java.util.Locale

internal class Enroll(private val viewModel: SignUpSharedViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        // Lowercased with the US locale, so every call below gets the same form of the email.
        val email = formFields.email.get().lowercase(Locale.US)

        authRepository.clearAnalysis(email)
        authRepository.analyze(email, AnalyzeRequestType.REGISTER)

        val password = formFields.password.get()
        // A null answer becomes an empty Answer, so the list keeps one entry per element of
        // answers.
        val answers = answers.map { it.get() ?: Answer("", "") }
        challengeRepository.enroll(
            email,
            password,
            answers
        )
    }

}
