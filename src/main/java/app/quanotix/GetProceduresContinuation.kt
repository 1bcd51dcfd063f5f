/*
 * Looks up at most 100 procedures matching the typed query and returns them as a map from uuid to
 * display text.
 */
package app.quanotix

internal class GetProceduresContinuation(
    private val query: String,
    private val viewModel: QuanoTixViewModel
) {

    suspend operator fun invoke(): Map<String, String> {
        // Searches only start from three typed characters.
        if (this.query.length < 3) {
            return emptyMap()
        }
        val procedures = this.viewModel.quanoTixService.procedures(100, this.query)
        val list = procedures.data?.mapNotNull { procedure ->
            if (procedure.uuid == null) {
                null
            } else {
                Pair(procedure.uuid!!, procedure.display ?: "")
            }
        }
        // Entries without a uuid are dropped, a missing display becomes an empty string, and a
        // repeated uuid keeps its last display.
        return (list ?: emptyList()).toMap()
    }
}
