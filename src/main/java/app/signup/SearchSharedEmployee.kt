/*
 * Searches for an employee from the shared sign-up form and reports the match as MODIFIED when the
 * TPA allows choosing the employer by name, else PRIMARY. Before searching, the form's first name
 * is overwritten with the trimmed nickname, or null when useNickname is off. If that search
 * returns null and the first name is not blank, it is retried once without a first name.
 */
package app.signup

import com.dorroVel.fismobile.repository.model.registration.SearchEmployeeParams
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse
import com.dorroVel.fismobile.repository.model.signup.TpaOption

internal class SearchSharedEmployee(private val viewModel: SignUpSharedViewModel) {
    suspend operator fun invoke(): SearchEmployeeResult? = with(viewModel) {
        authRepository.clearAnalysis("any")

        val employerOptions = registrationProvider.tpaOption(sessionInfo.tpaId())
        val matchType = if (TpaOption.AllowSelEmployerByNameInRegistration.hasRight(employerOptions)) {
            EmployeeMatchType.MODIFIED
        } else {
            EmployeeMatchType.PRIMARY
        }

        formFields.apply {
            val nickName = if (useNickname.get()) nickname.value() else null
            this.firstName.set(nickName?.trim())
        }

        // Repeats the search without the first name when the search with it found nothing
        suspend fun searchWithNickName(response: SearchEmployeeResponse?): SearchEmployeeResponse? {
            if (response != null) return response
            with(formFields) {
                val name = firstName.get()
                // A null or blank first name leaves nothing to drop, so the null response stands.
                if (name.isNullOrBlank()) return@searchWithNickName response
                // The field stays null in the form after invoke returns.
                firstName.set(null)
            }
            return registrationProvider.searchEmployee(formFields.getSearchEmployeeParams(sessionInfo.tpaId()))
        }

        var response: SearchEmployeeResponse? =
            registrationProvider.searchEmployee(formFields.getSearchEmployeeParams(sessionInfo.tpaId()))
        response = searchWithNickName(response)
        return@with SearchEmployeeResult(
            response = response,
            matchType = matchType
        )
    }

    /**
     * Reads the first name as it currently stands, so each search reflects the nickname step and
     * any retry.
     */
    private fun SignUpFormFields.getSearchEmployeeParams(tpaId: String) = SearchEmployeeParams(
        firstName = firstName.get(),
        lastName = lastName.value(),
        birthDate = birthDate.value(),
        tpaId = tpaId,
        employerId = employer.value()
    )
}
