package com.dorroVel.fismobile.repository.model

/** What the app keeps of a remembered sign-in. */
data class InternalCredentials(val username: String)
