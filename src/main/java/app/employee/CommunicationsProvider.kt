package app.employee

import com.dorroVel.fismobile.api.service.ApiInfoService

class CommunicationsProvider(val service: ApiInfoService) {
    suspend fun getCommunications(tpaId: String, employerId: String, employeeId: String, unreadOnly: Boolean, includeDeleted: Boolean) =
        service.communications(tpaId, employerId, employeeId, unreadOnly, includeDeleted)
}
