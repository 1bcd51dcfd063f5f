/*
 * Builds a user-creation request from the sign-up form fields and sends it to the registration
 * service. Analysis parameters come from the session's app version and device id and the device's
 * user agent. The service call's result is what invoke returns.
 */
package app.signup

import app.device.SourceKey
import app.loading.deviceSource
import com.dorroVel.fismobile.repository.model.common.AnalyzeParams
import com.dorroVel.fismobile.repository.model.registration.CreateUserParams
import com.dorroVel.fismobile.repository.model.registration.toApiCreateUserParams
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType

internal class CreateUser(private val viewModel: SignUpSharedViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        // The email is read once, so clearAnalysis and the request get the same value; unlike
        // Enroll, it is not lowercased.
        val email: String = formFields.email.get()

        authRepository.clearAnalysis(email)

        val createUserParams = with(formFields) {
            CreateUserParams(
                analyzeParams = AnalyzeParams(
                    identifierType = AnalyzeRequestType.CREATE_USER.type,
                    version = sessionInfo.appVersion(),
                    deviceId = sessionInfo.deviceId(),
                    userAgent = deviceSource(SourceKey.USER_AGENT)
                ),
                firstName = firstName.get(),
                password = password.get(),
                confirmPassword = confirmPassword.get(),
                phoneNumber = phone.get(),
                lastName = lastName.get(),
                birthdate = birthDate.get(),
                zipOrUid = zipCode.get(),
                email = email,
            )
        }
        // The model params are converted to their API form before the call.
        registrationProvider.service.createUser(createUserParams.toApiCreateUserParams())
    }
}
