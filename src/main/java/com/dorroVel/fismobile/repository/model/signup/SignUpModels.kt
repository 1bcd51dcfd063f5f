package com.dorroVel.fismobile.repository.model.signup

import com.dorroVel.fismobile.api.model.ApiRegUserInfo
import com.dorroVel.fismobile.repository.model.registration.Employer

data class RegUserInfo(val username: String, val tpaId: String, val employerId: String, val employeeId: String)

/**
 * Null fields become empty strings.
 */
fun ApiRegUserInfo.toRegUserInfo() = RegUserInfo(username.orEmpty(), tpaId.orEmpty(), employerId.orEmpty(), employeeId.orEmpty())

/** The employee record that registration found. */
data class SearchEmployeeResponse(val tpaId: String, val employerId: String, val employeeId: String, val firstName: String, val lastName: String)

data class RegistrationSendCodeResponse(val rsaId: String?, val transactionId: String?)

data class RegistrationValidationResponse(val isValid: Boolean, val transactionId: String?)

/** The employers a new user picks from, when the TPA lets them search by employer name. */
data class EmployersModel(val allowSearchByEmployerName: Boolean, val employers: List<Employer> = emptyList())

/** The TPA's options: bits of its admin options' tpaOption. */
enum class TpaOption(private val bit: Long) {
    AllowSelEmployerByNameInRegistration(1);

    /**
     * Kotlin's infix and binds tighter than !=, so this tests (options and bit). With options 3 it
     * is true; with options 2 it is false.
     */
    fun hasRight(options: Long) = options and bit != 0L
}
