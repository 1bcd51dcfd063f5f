package com.dorroVel.fismobile.repository.model.notification

/**
 * A number's status; MobilePhone.status may also be null.
 */
enum class MobilePhoneStatus { REGISTERED, PENDING }

/** A mobile number that text messages go to. */
data class MobilePhone(val phoneNumber: String?, val status: MobilePhoneStatus?)
