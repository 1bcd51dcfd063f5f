package app.employee

import com.dorroVel.fismobile.api.service.ApiCareService

/**
 * Passes pharmacy searches straight to the care service, arguments unchanged.
 */
class PharmacyProvider(private val service: ApiCareService) {
    /** Pharmacies within [radius] miles of [zip] whose name holds [name], at most [limit]. */
    suspend fun searchPharmacies(zip: String, radius: Int, name: String?, limit: Int) = service.searchPharmacies(zip, radius, name, limit)
}
