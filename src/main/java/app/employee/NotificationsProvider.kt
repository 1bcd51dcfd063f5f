/*
 * Handles how an employee is notified. Phone numbers and the available notification methods are
 * read through ApiInfoService. A chosen method is saved through NotificationServiceGateway, which
 * is the only call here that takes the pan.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiInfoService
import com.dorroVel.fismobile.api.sma_service.NotificationServiceGateway
import com.dorroVel.fismobile.repository.model.notification.DeliveryMethodType
import com.dorroVel.fismobile.repository.model.notification.NotificationMethod

class NotificationsProvider(private val service: ApiInfoService, val apiGateway: NotificationServiceGateway) {
    suspend fun getMobilePhoneNumbers(tpaId: String, employerId: String, employeeId: String) =
        service.mobilePhoneNumbers(tpaId, employerId, employeeId)

    /**
     * hasRegisteredPhone and email are passed to the service as given.
     */
    suspend fun notificationMethods(tpaId: String, employerId: String, employeeId: String, hasRegisteredPhone: Boolean, email: String?) =
        service.notificationMethods(tpaId, employerId, employeeId, hasRegisteredPhone, email)

    /**
     * A method whose methodId is null is saved with an empty id.
     */
    suspend fun saveNotificationMethod(method: NotificationMethod, deliveryType: DeliveryMethodType, pan: String, tpaId: String, employerId: String, employeeId: String) =
        apiGateway.saveNotificationMethod(pan, tpaId, employerId, employeeId, method.methodId.orEmpty(), deliveryType)
}
