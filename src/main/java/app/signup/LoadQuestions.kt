/*
 * Calls clearAnalysis and a REGISTER analyze on the view model's email, then loads its challenge
 * questions and logs the response before returning it.
 */
package app.signup

import app.logging.QuestionsLogger
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType

internal class LoadQuestions(private val viewModel: SignUpQuestionsViewModel) {
    suspend operator fun invoke() = with(viewModel) {

        val email = viewModel.email
        authRepository.clearAnalysis(email)

        authRepository.analyze(email, AnalyzeRequestType.REGISTER)
        val response = authRepository.challenges.getQuestions(email)

        QuestionsLogger.log(viewModel, "Master question response: $response")

        return@with response
    }
}
