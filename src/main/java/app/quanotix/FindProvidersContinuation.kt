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
        val providerProperty = this.viewModel.participantProvider
        val drugParticipant = DrugParticipant(null, null, null, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null, null)
        val updateParticipant = providerProperty.updateParticipant(drugParticipant)
        val str: String = this.viewModel.state.value ?: ""
        val str2 = this.viewModel.radius.get()
        val radius: Int = if (str2 != null) str2.toInt() else 10
        val pair = this.viewModel.providers.get()
        val str3 = (if (pair != null) pair.first else null) ?: ""
        val it = this.viewModel.type.get()
        val list = when (it) {
            QuanoTixFragment.CareType.PRIMARY_CARE_PROVIDER -> listOf("PCP", null, null)
            QuanoTixFragment.CareType.SPECIALIST -> listOf(null, str3, null)
            QuanoTixFragment.CareType.PROCEDURE -> listOf(null, null, str3)
            else -> listOf(null, null, null)
        }
        val str4 = list[0]
        val str5 = list[1]
        val str6 = list[2]
        val radiusList = listOf(radius)
        val stringArray = this.viewModel.getApplication<Application>().resources.getStringArray(R.array.care_distance_list)
        val arrayList = ArrayList<Int>()
        for (str7 in stringArray.asIterable()) {
            val intOrNull = str7.toIntOrNull()
            if (intOrNull != null) {
                arrayList.add(intOrNull)
            }
        }
        // Start at the chosen radius and widen through the larger configured distances until providers are found.
        val distances = (arrayList.filter { distance -> distance > radius } + radiusList).sorted()
        var ii: Int = radius
        var listOf: List<Provider> = emptyList()
        val serviceProperty = this.viewModel.credentialsKeyFactory
        val num3 = 100
        for (distance in distances) {
            val response = serviceProperty.search(str, distance, num3, str5, str4, str6)
            if (response != null && !response.data.isNullOrEmpty()) {
                ii = distance
                listOf = response.data!!
                break
            }
        }
        val whenTypePairToPair = this.viewModel.type
        val results = when (whenTypePairToPair.get()) {
            QuanoTixFragment.CareType.PRIMARY_CARE_PROVIDER -> listOf.map { p ->
                QuanoTixResult.create(p, null, updateParticipant.insuranceInformation)
            }
            QuanoTixFragment.CareType.SPECIALIST -> listOf.map { p ->
                val pair3 = viewModel.providers.get()
                QuanoTixResult.create(p, if (pair3 != null) pair3.second else null, updateParticipant.insuranceInformation)
            }
            QuanoTixFragment.CareType.PROCEDURE -> listOf.mapNotNull { p ->
                val procedure = p.procedures?.firstOrNull { candidate -> candidate.uuid == str6 }
                if (procedure == null) {
                    null
                } else {
                    val result = QuanoTixResult.create(p, null, updateParticipant.insuranceInformation)
                    val costIndex = procedure.cost?.costIndex ?: 0.0
                    val costSteps = (costIndex / 2).roundToInt()
                    val experienceIndex = procedure.quality?.experienceIndex ?: 0.0
                    result.costLabel.set((0 until costSteps).joinToString("") { "$" })
                    result.costIndex = costIndex
                    result.experienceVisible.set(experienceIndex > 0.0)
                    result.experienceRating.update(experienceIndex / 2)
                    result.procedureVisible.set(!procedure.uuid.isBlank())
                    result.resultType.set(QuanoTixResult.ResultType.PROCEDURE)
                    result
                }
            }
            else -> emptyList()
        }
        val providersResult = QuanoTixViewModel.ProvidersResult(radius, ii, str, results)
        if (viewModel.type.get() != QuanoTixFragment.CareType.PROCEDURE) {
            return Pair(providersResult, null)
        }
        viewModel.participantProvider.updateParticipant(
            DrugParticipant(null, null, null, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null, null)
        )
        val pair4 = viewModel.providers.get()
        val estimate = viewModel.credentialsKeyFactory.estimate(if (pair4 == null) null else pair4.first, str)
        return Pair(providersResult, estimate)
    }
}
