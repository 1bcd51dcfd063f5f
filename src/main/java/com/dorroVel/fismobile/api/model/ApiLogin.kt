package com.dorroVel.fismobile.api.model

import com.dorroVel.fismobile.repository.model.user.UserInfo

data class ApiLoginRequest(val username: String, val password: String)

/** A signed-in session: the token sent with every later call, and the user's ids. */
data class ApiLoginResponse(val token: String, val user: UserInfo)
