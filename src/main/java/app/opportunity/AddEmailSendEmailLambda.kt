package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import hf.z_2

class AddEmailSendEmailLambda(private val viewModel: AddEmailAddressViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: z_2) {
        val pan = userInfo.pan
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId
        // A null email input is sent as an empty string rather than skipping the update.
        val emailAddress = viewModel.emailAddress.get() ?: ""

        viewModel.employeeProvider.updateEmployeeEmail(
            pan, tpaId, employerId, employeeId,
            emailAddress, true
        )
    }
}
