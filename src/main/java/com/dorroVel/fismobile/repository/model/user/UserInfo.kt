package com.dorroVel.fismobile.repository.model.user

/** The signed-in user: the ids every call for this participant names. */
data class UserInfo(
    val username: String,
    val pan: String,
    val tpaId: String,
    val employerId: String,
    val employeeId: String,
    val participantId: String,
    /** The names of the app.features.FeatureFlag values switched on for this participant. */
    val features: List<String> = emptyList(),
)
