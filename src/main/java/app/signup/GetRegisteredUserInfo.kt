/*
 * Calls clearAnalysis and a REGISTER analyze on the form's email, then returns the registration
 * info the provider gives for it.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType

internal class GetRegisteredUserInfo(private val viewModel: SignUpSharedViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        val email = formFields.email.get()

        authRepository.clearAnalysis(email)

        authRepository.analyze(email, AnalyzeRequestType.REGISTER)

        return@with registrationProvider.regUserInfo(email)
    }
}
