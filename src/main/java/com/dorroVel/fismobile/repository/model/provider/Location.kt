/*
 * Plain holders of a provider location and its phones: every field is optional except the name,
 * which defaults to an empty string.
 */
package com.dorroVel.fismobile.repository.model.provider

/** One of a provider's locations. */
data class Location(
    val name: String = "",
    val address: String? = null,
    val phoneNumbers: List<Phone>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

data class Phone(val phone: String = "")
