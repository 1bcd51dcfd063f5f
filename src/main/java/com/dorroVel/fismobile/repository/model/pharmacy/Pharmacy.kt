package com.dorroVel.fismobile.repository.model.pharmacy

/**
 * Coordinates default to null, so a pharmacy sent without them still maps.
 */
data class Pharmacy(val id: String?, val name: String?, val address: String?, val zip: String?, val phone: String?,
                    val longitude: Double? = null, val latitude: Double? = null)

// The server's pharmacy JSON has this shape.
fun Pharmacy.toApiPharmacy(): Pharmacy = this
