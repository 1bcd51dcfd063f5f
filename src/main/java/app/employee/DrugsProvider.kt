package app.employee

import com.dorroVel.fismobile.api.service.ApiCareService

class DrugsProvider(private val service: ApiCareService) {
    /**
     * The query is passed on as typed, with no trimming or length check here.
     */
    suspend fun searchDrugs(query: String) = service.searchDrugs(query)

    /** The drug's prices at the pharmacies within [radius] miles of the participant, cheapest first. */
    suspend fun prices(drugId: String, radius: Int) = service.drugPrices(drugId, radius)
}
