/*
 * Looks up the employee record for the user's identifiers and picks the number to show, preferring
 * mobileNumber and falling back to phone.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope

class AddMobileLoadPhoneLambda(private val viewModel: AddMobilePhoneViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: CoroutineScope): String {
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId

        val employee = viewModel.employeeProvider.employee(
            tpaId, employerId, employeeId, true
        )

        // A mobileNumber of "15551234567" yields "5551234567". removePrefix only strips a leading
        // "1", so a twelve-character number starting with another digit comes back unchanged.
        return when {
            employee.mobileNumber.isEmpty() -> when {
                // With both fields empty, the result is an empty string.
                employee.phone.isEmpty() -> ""
                // Numbers longer than ten characters lose a leading "1" (the country code).
                employee.phone.length > 10 -> employee.phone.removePrefix("1")
                else -> employee.phone
            }
            employee.mobileNumber.length > 10 -> employee.mobileNumber.removePrefix("1")
            else -> employee.mobileNumber
        }
    }
}
