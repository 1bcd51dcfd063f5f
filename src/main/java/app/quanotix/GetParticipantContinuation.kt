/*
 * Fetches the current participant through the view model's participant provider and returns it
 * untyped.
 */
package app.quanotix

internal class GetParticipantContinuation(
    private val viewModel: QuanoTixViewModel
) {

    suspend operator fun invoke(): Any? {
        val participantProvider = this.viewModel.participantProvider
        return participantProvider.getParticipant()
    }
}
