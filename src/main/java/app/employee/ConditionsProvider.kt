/*
 * Fetches vendor conditions from ApiCareService; the call takes no identifiers.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiCareService

class ConditionsProvider(val service: ApiCareService) {
    suspend fun getVendorConditions() = service.vendorConditions()
}
