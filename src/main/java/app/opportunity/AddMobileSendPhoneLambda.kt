/*
 * Strips the formatting from the phone number typed into the view model and saves the digits-only
 * number through the notification service's API gateway, along with the user's identifiers.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import java.util.regex.Pattern

class AddMobileSendPhoneLambda(private val viewModel: AddMobilePhoneViewModel) : suspend (UserInfo, CoroutineScope) -> Unit {
    override suspend fun invoke(userInfo: UserInfo, scope: CoroutineScope) {
        val pan = userInfo.pan
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        val employeeId = userInfo.employeeId

        // Remove the formatting from the phone number
        val phone = viewModel.phoneInput.get()?.let { input ->
            val nonDigits = Pattern.compile("[^0-9]")
            // Every character outside 0-9 is dropped, so "(555) 123-4567" becomes "5551234567". A
            // null input gives an empty string instead.
            val matcher = nonDigits.matcher(input)
            matcher.replaceAll("")
        } ?: ""

        // The number is sent exactly as stripped; its length is not checked here.
        viewModel.notificationService.apiGateway.saveMobilePhoneNumber(
            pan, tpaId, employerId, employeeId, phone,
        )
    }
}
