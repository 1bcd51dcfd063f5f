/*
 * Converts registration data between the repository's models and the API's. Search parameters and
 * new-user details go out through toApi mappers. Employer, employee search, send-code and
 * validation responses come back through the other mappers. Those mappers replace null strings
 * with empty ones, except the send-code and validation ids, which stay nullable.
 */
package com.dorroVel.fismobile.repository.model.registration

import com.dorroVel.fismobile.api.model.ApiCreateUserParams
import com.dorroVel.fismobile.api.model.ApiEmployer
import com.dorroVel.fismobile.api.model.ApiRegistrationSendCodeResponse
import com.dorroVel.fismobile.api.model.ApiRegistrationValidationResponse
import com.dorroVel.fismobile.api.model.ApiSearchEmployeeParams
import com.dorroVel.fismobile.api.model.ApiSearchEmployeeResponse
import com.dorroVel.fismobile.repository.model.common.AnalyzeParams
import com.dorroVel.fismobile.repository.model.signup.RegistrationSendCodeResponse
import com.dorroVel.fismobile.repository.model.signup.RegistrationValidationResponse
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse

data class Employer(val employerId: String, val name: String)

data class SearchEmployeeParams(
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val tpaId: String?,
    val employerId: String?,
    val employeeId: String? = null,
    val zipCode: String? = null,
)

/**
 * A null id or name becomes an empty string, so an employer without an id still maps instead of
 * failing.
 */
fun ApiEmployer.toEmployer() = Employer(employerId.orEmpty(), name.orEmpty())

/**
 * Arguments go by position, so their order must match ApiSearchEmployeeParams' constructor. All
 * seven are nullable strings, so a swap would still compile.
 */
fun SearchEmployeeParams.toApiSearchEmployeeParams() =
    ApiSearchEmployeeParams(firstName, lastName, birthDate, tpaId, employerId, employeeId, zipCode)

fun ApiSearchEmployeeResponse.toSearchEmployeeResponse() =
    SearchEmployeeResponse(tpaId.orEmpty(), employerId.orEmpty(), employeeId.orEmpty(), firstName.orEmpty(), lastName.orEmpty())

fun ApiRegistrationSendCodeResponse.toRegistrationSendCodeResponse() = RegistrationSendCodeResponse(rsaId, transactionId)

/**
 * Only an explicit true counts as valid: a null or false flag gives isValid false.
 */
fun ApiRegistrationValidationResponse.toValidationResponse() = RegistrationValidationResponse(valid == true, transactionId)

/** A new user's details; the registration waits for the email or phone to be confirmed. */
data class CreateUserParams(
    val analyzeParams: AnalyzeParams, val firstName: String, val password: String, val confirmPassword: String, val phoneNumber: String,
    val lastName: String, val birthdate: String, val zipOrUid: String, val email: String,
)

/**
 * Arguments go by position in CreateUserParams' field order. Most are strings, so reordering
 * either class's parameters swaps values without a compile error.
 */
fun CreateUserParams.toApiCreateUserParams() =
    ApiCreateUserParams(analyzeParams, firstName, password, confirmPassword, phoneNumber, lastName, birthdate, zipOrUid, email)
