package com.dorroVel.fismobile.repository.model.twoFactorAuth

/**
 * Only the outcome is kept, so an error carries no cause.
 */
enum class TwoFaResponse { SUCCESS, ERROR }

/** Where the signed-in user's codes can go. */
data class TwoFaUserInfo(val email: String?, val phones: List<String>?, val method: String?)
