package com.dorroVel.fismobile.api.model

import com.dorroVel.fismobile.repository.model.common.AnalyzeParams

/** Where a registration request comes from. */
enum class ApiRequestSource(val value: String) { WCM("WCM") }

/**
 * One entry of the registration/employers search.
 */
data class ApiEmployer(val tpaId: String?, val employerId: String?, val name: String?)

/**
 * The ids of a registering user, read by regUserGuid.
 */
data class ApiRegUserInfo(val username: String?, val tpaId: String?, val employerId: String?, val employeeId: String?)

/**
 * Body of both searchEmployee endpoints, the plain one and v14_1.
 */
data class ApiSearchEmployeeParams(
    val firstName: String?, val lastName: String?, val birthDate: String?, val tpaId: String?,
    val employerId: String?, val employeeId: String?, val zipCode: String?,
)

/**
 * The employee found by the search. Its ids are the ones the later calls take.
 */
data class ApiSearchEmployeeResponse(val tpaId: String?, val employerId: String?, val employeeId: String?, val firstName: String?, val lastName: String?)

/** Asks for a code to confirm the registration [transactionCode], sent by email to [email], else by SMS to its phone. */
data class ApiRegistrationSendCodeRequest(
    val email: String?, val username: String?, val password: String?, val appId: String?, val appVersion: String?,
    val transactionCode: String?, val ssn: String?, val source: String?, val deviceId: String?,
)

/**
 * ApiRegistrationValidationRequest sends rsaId and transactionId back together with the typed
 * code.
 */
data class ApiRegistrationSendCodeResponse(val rsaId: String?, val transactionId: String?)

/** The code typed for the sending [rsaId]/[transactionId] of the registration of [username]. */
data class ApiRegistrationValidationRequest(
    val code: String?, val username: String?, val password: String?, val rsaId: String?, val transactionId: String?,
    val source: String?, val deviceId: String?,
)

/**
 * A missing valid field reads as null, not false.
 */
data class ApiRegistrationValidationResponse(val valid: Boolean?, val transactionId: String?)

/** A new user's registration, waiting for its email or phone to be confirmed. */
data class ApiCreateUserParams(
    val analyzeParams: AnalyzeParams, val firstName: String?, val password: String?, val confirmPassword: String?,
    val phoneNumber: String?, val lastName: String?, val birthdate: String?, val zipOrUid: String?, val email: String?,
)

/**
 * ApiRegistrationSendCodeRequest sends this transactionCode to ask for the confirmation code.
 */
data class ApiCreateUserResponse(val transactionCode: String?)

/**
 * The answer of registration/adminOptions for one user guid.
 */
data class ApiAdminOptions(val tpaOption: Long?)
