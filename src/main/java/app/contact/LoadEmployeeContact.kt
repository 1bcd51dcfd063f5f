/*
 * Fetches the employee contact for the given user's TPA, employer and employee ids through the
 * view model's employee provider.
 */
package app.contact

import com.dorroVel.fismobile.repository.model.user.UserInfo

internal class LoadEmployeeContact(private val viewModel: ContactViewModel) {
    suspend operator fun invoke(userInfo: UserInfo) = with(viewModel) {
        employeeProvider.employeeContact(
            tpaId = userInfo.tpaId,
            employerId = userInfo.employerId,
            employeeId = userInfo.employeeId
        )
    }
}
