/*
 * Fetches a TPA's FAQ in the given language from ApiInfoService.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiInfoService

class FaqProvider(private val service: ApiInfoService) {
    suspend fun faq(tpaId: String, language: String) = service.faq(tpaId, language)
}
