package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import hf.z_2
import java.util.regex.Pattern

class AddMobileSendPhoneLambda(private val viewModel: AddMobilePhoneViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: z_2) {
        val pan = userInfo.pan
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId

        // Remove the formatting from the phone number
        val phone = viewModel.phoneInput.get()?.let { input ->
            val p = Pattern.compile("[^0-9]")
            val m = p.matcher(input)
            m.replaceAll("")
        } ?: ""

        viewModel.notificationService.apiGateway.saveMobilePhoneNumber(
            pan, tpaId, employerId, employeeId, phone,
        )
    }
}
