/*
 * Looks up at most 100 specialities matching the typed query and returns them as a map from uuid
 * to display text.
 */
package app.quanotix

internal class GetSpecialitiesContinuation(
    private val query: String,
    private val viewModel: QuanoTixViewModel
) {

    suspend operator fun invoke(): Map<String, String> {
        // Searches only start from three typed characters.
        if (this.query.length < 3) {
            return emptyMap()
        }
        val specialityResponse = this.viewModel.quanoTixService.specialities(100, this.query)
        // Unlike procedures, specialities are read from results, and a null list yields an empty
        // map; entries without a uuid are skipped.
        val list = specialityResponse.results?.mapNotNull { speciality ->
            if (speciality.uuid == null) {
                null
            } else {
                Pair(speciality.uuid!!, speciality.display ?: "")
            }
        }
        return (list ?: emptyList()).toMap()
    }
}
