package com.dorroVel.fismobile.repository.model.quanotix

/** An insurance carrier of the search; carriers sharing a [group] are listed under it. */
data class InsuranceCarrier(val displayName: String?, val carrierId: String? = null, val group: String? = null)
