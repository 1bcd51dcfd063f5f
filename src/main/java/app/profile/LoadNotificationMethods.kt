/*
 * Gathers the data for message settings: first the employee's mobile phone numbers, then the
 * profile, then the notification methods. The methods depend on whether any number is REGISTERED
 * and on the profile email, and the calls run one after another.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.notification.MobilePhoneStatus
import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadNotificationMethods(
    private val viewModel: MessageSettingsViewModel
) {

    suspend operator fun invoke(
        userInfo: UserInfo
    ): MessageSettingsViewModel.NotificationMethodsResult {
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId
        val phoneNumbers = viewModel.notificationService.getMobilePhoneNumbers(tpaId, employerId, employeeId)

        // This is false for an empty list, so an employee with no numbers counts as unregistered.
        val hasRegisteredPhone = phoneNumbers.any { it.status == MobilePhoneStatus.REGISTERED }

        val profile = viewModel.employeeService.employee(
            tpaId, employerId, employeeId, true
        )
        val methods = viewModel.notificationService.notificationMethods(
            tpaId, employerId, employeeId, hasRegisteredPhone, profile.email
        )

        return MessageSettingsViewModel.NotificationMethodsResult(
            phoneNumbers, methods
        )
    }
}
