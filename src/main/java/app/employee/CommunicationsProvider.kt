package app.employee

import com.dorroVel.fismobile.api.service.ApiInfoService
import com.dorroVel.fismobile.repository.model.communications.CommunicationItem

class CommunicationsProvider(val service: ApiInfoService) {
    /**
     * The flags go to the server as given, so one call serves both unread-only and full lists.
     */
    suspend fun getCommunications(tpaId: String, employerId: String, employeeId: String, unreadOnly: Boolean, includeDeleted: Boolean) =
        service.communications(tpaId, employerId, employeeId, unreadOnly, includeDeleted)

    /** Deletes the message on the server. This provider keeps no copies of the messages or opportunities, so each later read is fresh whatever the refresh flags ask. */
    suspend fun deleteCommunication(
        message: CommunicationItem, tpaId: String, employerId: String, employeeId: String,
        shouldRefreshMessages: Boolean, shouldRefreshOpportunity: Boolean,
    ) = service.deleteCommunication(tpaId, employerId, employeeId, message.communicationRequestKey)
}
