package app.quanotix

internal class GetParticipantContinuation(
    private val viewModel: QuanoTixViewModel
) {

    suspend operator fun invoke(): Any? {
        val obj = this.viewModel.participantProvider
        // Returns the participant as the provider gives it.
        return obj.getParticipant()
    }
}
