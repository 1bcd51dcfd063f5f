package app.employee

import com.dorroVel.fismobile.api.service.ApiInfoService
import com.dorroVel.fismobile.api.sma_service.NotificationServiceGateway

class NotificationsProvider(private val service: ApiInfoService, val apiGateway: NotificationServiceGateway) {
    suspend fun getMobilePhoneNumbers(tpaId: String, employerId: String, employeeId: String) =
        service.mobilePhoneNumbers(tpaId, employerId, employeeId)
}
