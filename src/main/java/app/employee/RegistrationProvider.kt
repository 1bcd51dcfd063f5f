package app.employee

import com.dorroVel.fismobile.api.model.ApiRegistrationSendCodeRequest
import com.dorroVel.fismobile.api.model.ApiRegistrationValidationRequest
import com.dorroVel.fismobile.api.model.ApiRequestSource
import com.dorroVel.fismobile.api.service.ApiRegistrationService
import com.dorroVel.fismobile.repository.model.registration.SearchEmployeeParams
import com.dorroVel.fismobile.repository.model.registration.toApiSearchEmployeeParams
import com.dorroVel.fismobile.repository.model.registration.toEmployer
import com.dorroVel.fismobile.repository.model.registration.toRegistrationSendCodeResponse
import com.dorroVel.fismobile.repository.model.registration.toSearchEmployeeResponse
import com.dorroVel.fismobile.repository.model.registration.toValidationResponse
import com.dorroVel.fismobile.repository.model.signup.RegUserInfo
import com.dorroVel.fismobile.repository.model.signup.RegistrationSendCodeResponse
import com.dorroVel.fismobile.repository.model.signup.RegistrationValidationResponse
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse
import com.dorroVel.fismobile.repository.model.signup.toRegUserInfo
import retrofit2.await

/**
 * Maps registration API calls to repository models; every request it builds is tagged with the WCM
 * request source.
 */
class RegistrationProvider(private val service: ApiRegistrationService) {

    /**
     * A null employer list from the service becomes an empty list, so callers never get null.
     */
    suspend fun getEmployers(query: String) = service.employers(query).orEmpty().map { it.toEmployer() }

    suspend fun employers(query: String) = getEmployers(query)

    suspend fun regUserInfo(regUserGuid: String): RegUserInfo =
            service.regUserInfo(regUserGuid).toRegUserInfo()

    /**
     * Returns null when the awaited result is null, and skips the mapping in that case.
     */
    suspend fun searchEmployee(params: SearchEmployeeParams): SearchEmployeeResponse? =
            service.searchEmployee(params.toApiSearchEmployeeParams()).await()?.toSearchEmployeeResponse()


    /**
     * Same mapping and null handling as searchEmployee, but it calls the service's v14_1 endpoint.
     */
    suspend fun searchEmployee_v14_1(params: SearchEmployeeParams): SearchEmployeeResponse? =
            service.searchEmployee_v14_1(params.toApiSearchEmployeeParams()).await()?.toSearchEmployeeResponse()

    /**
     * ssn may be null and is passed through unchanged, while all other fields are required.
     */
    suspend fun sendCodeEmail(employerId: String, planId: String,
                              firstName: String, lastName: String,
                              email: String, employeeId: String, ssn: String?,
                              language: String): RegistrationSendCodeResponse =
            service.sendCodeEmail(ApiRegistrationSendCodeRequest(
                    employerId, planId, firstName, lastName,
                    email, employeeId, ssn,
                    ApiRequestSource.WCM.value, language))
                    .toRegistrationSendCodeResponse()

    /**
     * Builds the request by name; it carries the phone instead of the email.
     */
    suspend fun sendCodeSMS(employerId: String, planId: String, phone: String,
                            firstName: String, lastName: String, language: String):
            RegistrationSendCodeResponse {

        val request = ApiRegistrationSendCodeRequest(
                employerId = employerId, planId = planId, firstName = firstName, lastName = lastName, phone = phone,
                language = language, email = null, employeeId = null, ssn = null, source = ApiRequestSource.WCM.value)

        return service.sendCodeSMS(request).toRegistrationSendCodeResponse()
    }

    /**
     * A missing tpaOption in the admin options is reported as 0.
     */
    suspend fun tpaOption(userGuid: String): Long =
            service.adminOptions(userGuid).tpaOption ?: 0

    /**
     * Builds the same request shape as validateCodeSms, differing only in the service call; a
     * change to one should be matched in the other.
     */
    suspend fun validateCodeEmail(userGuid: String, code: String,
                                  employerId: String, planId: String,
                                  username: String, language: String):
            RegistrationValidationResponse {

        // The third request field is always null for code validation.
        val request = ApiRegistrationValidationRequest(
                code, employerId, null,
                ApiRequestSource.WCM.value, planId,
                userGuid, username, language
        )

        return service.validateCodeEmail(request).toValidationResponse()
    }

    suspend fun validateCodeSms(userGuid: String, code: String,
                                employerId: String, planId: String,
                                username: String, language: String):
            RegistrationValidationResponse {

        val request = ApiRegistrationValidationRequest(
                code, employerId, null,
                ApiRequestSource.WCM.value, planId,
                userGuid, username, language
        )

        return service.validateCodeSms(request).toValidationResponse()
    }
}
