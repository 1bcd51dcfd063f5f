/*
 * Searches for care providers matching the view model's care type, location and radius, widening
 * the distance until some are found, and returns them with an optional cost estimate. The
 * participant is refreshed first, and its insurance information goes into every result. Found
 * providers become QuanoTixResult items shaped by the care type, and ProvidersResult keeps both
 * the asked and the found radius. Only procedure searches refresh the participant again and fetch
 * an estimate.
 */
package app.quanotix

import android.app.Application
import app.quanotix.QuanoTixResult
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment
import com.dorroVel.fismobile.repository.model.careService.CareServiceCostEstimate
import com.dorroVel.fismobile.repository.model.careService.Provider
import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlin.math.roundToInt

internal class FindProvidersContinuation(
    private val viewModel: QuanoTixViewModel
) {

    suspend operator fun invoke(userInfo: UserInfo): Pair<QuanoTixViewModel.ProvidersResult, CareServiceCostEstimate?> {
        val participantProvider = this.viewModel.participantProvider
        val drugParticipant = DrugParticipant(null, null, null, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null, null)
        val updateParticipant = participantProvider.updateParticipant(drugParticipant)
        val location: String = this.viewModel.searchedLocation.value ?: ""
        val radiusText = this.viewModel.radius.get()
        // With no radius text set, the search starts at 10.
        val radius: Int = if (radiusText != null) radiusText.toInt() else 10
        val pair = this.viewModel.selectedCareType.get()
        val careTypeId = (if (pair != null) pair.first else null) ?: ""
        val type = this.viewModel.type.get()
        // Exactly one filter is set per care type: primary care sends the fixed provider type,
        // specialist sends the selected id as speciality, and procedure sends the same id as
        // procedure. Any other type sends none.
        val list = when (type) {
            QuanoTixFragment.CareType.PRIMARY_CARE_PROVIDER -> listOf("PCP", null, null)
            QuanoTixFragment.CareType.SPECIALIST -> listOf(null, careTypeId, null)
            QuanoTixFragment.CareType.PROCEDURE -> listOf(null, null, careTypeId)
            else -> listOf(null, null, null)
        }
        val providerType = list[0]
        val specialityId = list[1]
        val procedureId = list[2]
        val radiusList = listOf(radius)
        val stringArray = this.viewModel.getApplication<Application>().resources.getStringArray(R.array.care_distance_list)
        val configuredDistances = ArrayList<Int>()
        for (distanceText in stringArray.asIterable()) {
            val intOrNull = distanceText.toIntOrNull()
            if (intOrNull != null) {
                configuredDistances.add(intOrNull)
            }
        }
        // Start at the chosen radius and widen through the larger configured distances until a search finds some.
        val distances = (configuredDistances.filter { distance -> distance > radius } + radiusList).sorted()
        // For example, with configured distances 5, 10, 25 and 50 and a radius of 10, the list is
        // 10, 25, 50. If none of them finds providers, the found radius stays 10 and the provider
        // list stays empty.
        var foundRadius: Int = radius
        var foundProviders: List<Provider> = emptyList()
        val serviceProperty = this.viewModel.quanoTixService
        val limit = 100
        for (distance in distances) {
            val response = serviceProperty.search(location, distance, limit, specialityId, providerType, procedureId)
            // The first distance whose response has non-empty data wins, and a null response or
            // empty data moves on to the next distance.
            if (response != null && !response.data.isNullOrEmpty()) {
                foundRadius = distance
                foundProviders = response.data!!
                break
            }
        }
        val searchType = this.viewModel.type
        val results = when (searchType.get()) {
            QuanoTixFragment.CareType.PRIMARY_CARE_PROVIDER -> foundProviders.map { provider ->
                QuanoTixResult.create(provider, null, updateParticipant.insuranceInformation)
            }
            QuanoTixFragment.CareType.SPECIALIST -> foundProviders.map { provider ->
                val chosenSpeciality = viewModel.selectedCareType.get()
                QuanoTixResult.create(provider, if (chosenSpeciality != null) chosenSpeciality.second else null, updateParticipant.insuranceInformation)
            }
            // Providers that do not list the selected procedure are dropped from procedure
            // results.
            QuanoTixFragment.CareType.PROCEDURE -> foundProviders.mapNotNull { provider ->
                val procedure = provider.procedures?.firstOrNull { candidate -> candidate.uuid == procedureId }
                if (procedure == null) {
                    null
                } else {
                    val result = QuanoTixResult.create(provider, null, updateParticipant.insuranceInformation)
                    val costIndex = procedure.cost?.costIndex ?: 0.0
                    // A cost index of 7.0 halves to 3.5 and rounds to 4, giving the label $$$$,
                    // while a missing cost counts as 0 and gives an empty label.
                    val costSteps = (costIndex / 2).roundToInt()
                    val experienceIndex = procedure.quality?.experienceIndex ?: 0.0
                    result.costLabel.set((0 until costSteps).joinToString("") { "$" })
                    result.costIndex = costIndex
                    result.experienceVisible.set(experienceIndex > 0.0)
                    // The experience rating uses a halved scale, so an index of 8 gives 4, and the
                    // rating is only visible when the index is above zero.
                    result.experienceRating.update(experienceIndex / 2)
                    result.procedureVisible.set(!procedure.uuid.isBlank())
                    result.resultType.set(QuanoTixResult.ResultType.PROCEDURE)
                    result
                }
            }
            else -> emptyList()
        }
        val providersResult = QuanoTixViewModel.ProvidersResult(radius, foundRadius, location, results)
        if (viewModel.type.get() != QuanoTixFragment.CareType.PROCEDURE) {
            return Pair(providersResult, null)
        }
        viewModel.participantProvider.updateParticipant(
            DrugParticipant(null, null, null, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null, null)
        )
        val chosenProcedure = viewModel.selectedCareType.get()
        // The estimate uses the first element of the selected pair, the same id sent as the
        // procedure filter, together with the searched location.
        val estimate = viewModel.quanoTixService.estimate(if (chosenProcedure == null) null else chosenProcedure.first, location)
        return Pair(providersResult, estimate)
    }
}
