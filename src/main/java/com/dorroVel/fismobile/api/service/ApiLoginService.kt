package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiChallengeAnswer
import com.dorroVel.fismobile.api.model.ApiCodeRequest
import com.dorroVel.fismobile.api.model.ApiLoginRequest
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import com.dorroVel.fismobile.api.model.ApiQuestion
import com.dorroVel.fismobile.api.model.ApiUsernameRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiLoginService {
    @POST("auth/login")
    suspend fun login(@Body request: ApiLoginRequest): ApiLoginResponse

    @GET("auth/question")
    suspend fun masterQuestion(@Query("username") username: String?): ApiQuestion

    @POST("auth/challenge")
    suspend fun challenge(@Body answer: ApiChallengeAnswer): ApiLoginResponse

    @POST("auth/code")
    suspend fun sendCode(@Body request: ApiCodeRequest)

    @POST("auth/username")
    suspend fun requestUsername(@Body request: ApiUsernameRequest)
}
