package com.dorroVel.fismobile.repository.model.signup

import com.dorroVel.fismobile.api.model.ApiRegUserInfo

data class RegUserInfo(val username: String, val tpaId: String, val employerId: String, val employeeId: String)

fun ApiRegUserInfo.toRegUserInfo() = RegUserInfo(username.orEmpty(), tpaId.orEmpty(), employerId.orEmpty(), employeeId.orEmpty())

/** The employee record that registration found. */
data class SearchEmployeeResponse(val tpaId: String, val employerId: String, val employeeId: String, val firstName: String, val lastName: String)

data class RegistrationSendCodeResponse(val rsaId: String?, val transactionId: String?)

data class RegistrationValidationResponse(val isValid: Boolean, val transactionId: String?)

enum class TpaOption {
    AllowSelEmployerByNameInRegistration;

    fun hasRight(options: Long): Boolean = TODO()
}
