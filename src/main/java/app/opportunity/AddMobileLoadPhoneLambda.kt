package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import cf.n_2
import hf.z_2

class AddMobileLoadPhoneLambda(private val viewModel: AddMobilePhoneViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: z_2): String {
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId

        val employee = viewModel.employeeProvider.employee(
            tpaId, employerId, employeeId, true
        )

        return when {
            // Falls back to the general phone only when no mobile number is stored; if both are
            // empty the field starts blank.
            employee.mobileNumber.isEmpty() -> when {
                employee.phone.isEmpty() -> ""
                // Numbers longer than ten characters get "1" passed alongside them to n_2.a0.
                employee.phone.length > 10 -> n_2.a0("1", employee.phone)
                else -> employee.phone
            }
            employee.mobileNumber.length > 10 -> n_2.a0("1", employee.mobileNumber)
            else -> employee.mobileNumber
        }
    }
}
