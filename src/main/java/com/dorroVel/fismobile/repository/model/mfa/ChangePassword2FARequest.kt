/*
 * Holds the four values of a password change request: a channel flag, a phone number, the password
 * and a verification code.
 */
package com.dorroVel.fismobile.repository.model.mfa

data class ChangePassword2FARequest(val isSms: Boolean, val phone: String, val password: String, val verificationCode: String)
