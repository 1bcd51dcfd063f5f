package com.dorroVel.fismobile.repository.model.quanotix

/**
 * toApiParticipantInsurance returns this same instance, not a copy.
 */
data class ParticipantInsurance(val carrierId: String?, val carrierName: String?, val planName: String?, val memberId: String?)

// The server's insurance JSON has this shape.
fun ParticipantInsurance.toApiParticipantInsurance(): ParticipantInsurance = this
