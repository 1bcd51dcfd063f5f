/*
 * Deletes one mobile phone number of the signed-in employee through the notification service's API
 * gateway, identifying the employee by the user's ids.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.UserInfo

class DeleteMobileNumber(
    private val viewModel: MessageSettingsViewModel,
    private val phoneNumber: String
) {

    suspend operator fun invoke(userInfo: UserInfo) {
        viewModel.notificationService.apiGateway.deleteMobilePhoneNumber(
            userInfo.pan,
            userInfo.tpaId,
            userInfo.employerId,
            userInfo.employeeId,
            phoneNumber
        )
    }
}
