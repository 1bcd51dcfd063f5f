/*
 * Saves the chosen delivery type for one notification method through the notification service,
 * passing the user's pan and the tpa, employer and employee ids.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.notification.DeliveryMethodType
import com.dorroVel.fismobile.repository.model.notification.NotificationMethod
import com.dorroVel.fismobile.repository.model.user.UserInfo

class SaveNotificationMethod(
    private val viewModel: MessageSettingsViewModel,
    private val method: NotificationMethod,
    private val deliveryType: DeliveryMethodType
) {

    suspend operator fun invoke(userInfo: UserInfo) {
        viewModel.notificationService.saveNotificationMethod(
            method, deliveryType,
            userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId
        )
    }
}
