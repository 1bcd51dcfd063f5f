/*
 * Checks the TPA options for the session's TPA to decide whether an employer may be picked by name
 * during registration.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.signup.EmployersModel
import com.dorroVel.fismobile.repository.model.signup.TpaOption

internal class LoadEmployers(private val viewModel: SignUpEmployeeViewModel) {
    suspend operator fun invoke(): EmployersModel = with(viewModel) {
        val employerOptions = registrationProvider.tpaOption(sessionInfo.tpaId())
        // The employer list is fetched only with that right; without it the model is built with no
        // employers passed.
        if (TpaOption.AllowSelEmployerByNameInRegistration.hasRight(employerOptions)) {
            val employers = registrationProvider.getEmployers(sessionInfo.tpaId())

            return EmployersModel(allowSearchByEmployerName = true, employers = employers)
        } else {
            return EmployersModel(allowSearchByEmployerName = false)
        }
    }
}
