package com.dorroVel.fismobile.api.model

/** Where a registration request comes from. */
enum class ApiRequestSource(val value: String) { WCM("WCM") }

data class ApiEmployer(val tpaId: String?, val employerId: String?, val name: String?)

data class ApiRegUserInfo(val username: String?, val tpaId: String?, val employerId: String?, val employeeId: String?)

data class ApiSearchEmployeeParams(
    val firstName: String?, val lastName: String?, val birthDate: String?, val tpaId: String?,
    val employerId: String?, val employeeId: String?, val zipCode: String?,
)

data class ApiSearchEmployeeResponse(val tpaId: String?, val employerId: String?, val employeeId: String?, val firstName: String?, val lastName: String?)

data class ApiRegistrationSendCodeRequest(
    val employerId: String?,
    val planId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val employeeId: String?,
    val ssn: String?,
    val source: String?,
    val language: String?,
    val phone: String? = null,
)

data class ApiRegistrationSendCodeResponse(val rsaId: String?, val transactionId: String?)

data class ApiRegistrationValidationRequest(
    val code: String?,
    val employerId: String?,
    val transactionId: String?,
    val source: String?,
    val planId: String?,
    val userGuid: String?,
    val username: String?,
    val language: String?,
)

data class ApiRegistrationValidationResponse(val valid: Boolean?, val transactionId: String?)

data class ApiAdminOptions(val tpaOption: Long?)
