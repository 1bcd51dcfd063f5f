package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiLoginRequest
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiLoginService {
    @POST("auth/login")
    suspend fun login(@Body request: ApiLoginRequest): ApiLoginResponse
}
