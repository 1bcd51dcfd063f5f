/*
 * Wraps the registration service for sign-up flows: employer lookup, employee search, registration
 * user info, admin options, and sending and validating one-time codes by email or SMS. Each method
 * builds an API request from its arguments, calls the service, and converts the API model into a
 * repository model through extension mappers. Every code send and validation request carries the
 * WCM request source value. The email and SMS variants of each step build the same request shape
 * and differ only in which service endpoint they call.
 */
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

class RegistrationProvider(val service: ApiRegistrationService) {

    /**
     * A null employer list from the service becomes an empty list, so callers always get a list,
     * possibly empty.
     */
    suspend fun getEmployers(query: String) = service.employers(query).orEmpty().map { it.toEmployer() }

    /**
     * Alias that delegates to getEmployers with the same query and returns its result unchanged.
     */
    suspend fun employers(query: String) = getEmployers(query)

    suspend fun regUserInfo(regUserGuid: String): RegUserInfo =
            service.regUserInfo(regUserGuid).toRegUserInfo()

    /**
     * Retrofit's await suspends until the call completes and throws on a failed HTTP response; if
     * the awaited body is null, the safe call returns null instead of mapping it.
     */
    suspend fun searchEmployee(params: SearchEmployeeParams): SearchEmployeeResponse? =
            service.searchEmployee(params.toApiSearchEmployeeParams()).await()?.toSearchEmployeeResponse()


    /**
     * Same mapping and null handling as searchEmployee, but the request goes to the service's
     * searchEmployee_v14_1 endpoint.
     */
    suspend fun searchEmployee_v14_1(params: SearchEmployeeParams): SearchEmployeeResponse? =
            service.searchEmployee_v14_1(params.toApiSearchEmployeeParams()).await()?.toSearchEmployeeResponse()

    /**
     * ssn may be null and is passed through unchanged; the code goes to [email] for the
     * registration [transactionCode] of [username] and [password].
     */
    suspend fun sendCodeEmail(email: String?, username: String,
                              password: String, appId: String,
                              appVersion: String, transactionCode: String?, ssn: String?,
                              deviceId: String): RegistrationSendCodeResponse =
            service.sendCodeEmail(ApiRegistrationSendCodeRequest(
                    email, username, password, appId,
                    appVersion, transactionCode, ssn,
                    ApiRequestSource.WCM.value, deviceId))
                    .toRegistrationSendCodeResponse()

    /**
     * Builds the request by name; without an email the code goes by SMS to the registration's phone.
     */
    suspend fun sendCodeSMS(deviceId: String, appVersion: String, appId: String,
                            username: String, password: String, transactionCode: String?):
            RegistrationSendCodeResponse {

        // Named arguments fix email and ssn to null here; the remaining fields and the WCM source
        // match the request sendCodeEmail builds.
        val request = ApiRegistrationSendCodeRequest(email = null, username = username, password = password, appId = appId,
                appVersion = appVersion, transactionCode = transactionCode, ssn = null, source = ApiRequestSource.WCM.value, deviceId = deviceId)

        return service.sendCodeSMS(request).toRegistrationSendCodeResponse()
    }

    /**
     * A response without a tpaOption yields 0, so callers always get a Long.
     */
    suspend fun tpaOption(userGuid: String): Long =
            service.adminOptions(userGuid).tpaOption ?: 0

    suspend fun validateCodeEmail(deviceId: String, username: String,
                                  password: String, rsaId: String,
                                  transactionId: String, code: String):
            RegistrationValidationResponse {

        // Arguments are positional, so their order must follow the
        // ApiRegistrationValidationRequest constructor: code, username, password, rsaId,
        // transactionId, source, deviceId.
        val request = ApiRegistrationValidationRequest(
                code, username, password,
                rsaId, transactionId,
                ApiRequestSource.WCM.value, deviceId
        )

        return service.validateCodeEmail(request).toValidationResponse()
    }

    suspend fun validateCodeSms(deviceId: String, username: String,
                                password: String, rsaId: String,
                                transactionId: String, code: String):
            RegistrationValidationResponse {

        // Builds the same request as validateCodeEmail, with the same positional order; only the
        // validateCodeSms endpoint called below differs.
        val request = ApiRegistrationValidationRequest(
                code, username, password,
                rsaId, transactionId,
                ApiRequestSource.WCM.value, deviceId
        )

        return service.validateCodeSms(request).toValidationResponse()
    }
}
