/*
 * Searches for an employee with the names, birth date, employer, employee number and zip code
 * given at construction, plus the session's TPA id.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.registration.SearchEmployeeParams

internal class SearchEmployee(
    private val viewModel: SignUpEmployeeViewModel,
    private val firstName: String,
    private val lastName: String,
    private val birthDate: String,
    private val employerId: String,
    private val employeeNumber: String,
    private val zipCode: String,
) {
    /**
     * Unlike SearchSharedEmployee, this calls searchEmployee_v14_1 and sends the employee number
     * as employeeId, with a zip code.
     */
    suspend operator fun invoke() = viewModel.registrationProvider.searchEmployee_v14_1(
        SearchEmployeeParams(
            firstName = firstName,
            lastName = lastName,
            birthDate = birthDate,
            tpaId = viewModel.sessionInfo.tpaId(),
            employerId = employerId,
            employeeId = employeeNumber,
            zipCode = zipCode
        )
    )
}
