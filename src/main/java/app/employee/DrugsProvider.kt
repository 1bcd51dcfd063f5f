package app.employee

import com.dorroVel.fismobile.api.service.ApiCareService

class DrugsProvider(private val service: ApiCareService) {
    suspend fun searchDrugs(query: String) = service.searchDrugs(query)
}
