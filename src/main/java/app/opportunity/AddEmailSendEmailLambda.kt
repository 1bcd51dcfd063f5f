/*
 * Reads the email address typed into the view model and sends it to the employee provider's update
 * call, along with the four identifiers from UserInfo.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope

class AddEmailSendEmailLambda(private val viewModel: AddEmailAddressViewModel) : suspend (UserInfo, CoroutineScope) -> Unit {
    override suspend fun invoke(userInfo: UserInfo, scope: CoroutineScope) {
        val pan = userInfo.pan
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId
        // A null field becomes an empty string, so the update call is still made rather than
        // skipped.
        val emailAddress = viewModel.emailAddress.get() ?: ""

        viewModel.employeeProvider.updateEmployeeEmail(
            pan, tpaId, employerId, employeeId,
            emailAddress, true
        )
    }
}
