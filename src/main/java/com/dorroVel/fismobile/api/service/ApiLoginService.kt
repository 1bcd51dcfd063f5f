/*
 * Declares the sign-in and account-recovery calls; login and challenge both answer with
 * ApiLoginResponse, so a challenge reply is handled the same way as a login reply. Most write
 * calls return nothing, so their success is only that no exception is thrown.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiAnalyzeRequest
import com.dorroVel.fismobile.api.model.ApiAnswersRequest
import com.dorroVel.fismobile.api.model.ApiChallengeAnswer
import com.dorroVel.fismobile.api.model.ApiCodeRequest
import com.dorroVel.fismobile.api.model.ApiLoginRequest
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import com.dorroVel.fismobile.api.model.ApiQuestion
import com.dorroVel.fismobile.api.model.ApiQuestions
import com.dorroVel.fismobile.api.model.ApiRegistered
import com.dorroVel.fismobile.api.model.ApiUsernameRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiLoginService {
    @POST("auth/login")
    suspend fun login(@Body request: ApiLoginRequest): ApiLoginResponse

    /**
     * A null username leaves the query parameter off.
     */
    @GET("auth/question")
    suspend fun masterQuestion(@Query("username") username: String?): ApiQuestion

    @POST("auth/challenge")
    suspend fun challenge(@Body answer: ApiChallengeAnswer): ApiLoginResponse

    @POST("auth/code")
    suspend fun sendCode(@Body request: ApiCodeRequest)

    @POST("auth/username")
    suspend fun requestUsername(@Body request: ApiUsernameRequest)

    @POST("auth/analysis")
    suspend fun analyze(@Body request: ApiAnalyzeRequest)

    /**
     * The username is URL-encoded into the path segment, as in registered below.
     */
    @DELETE("auth/analysis/{username}")
    suspend fun clearAnalysis(@Path("username") username: String)

    @GET("auth/registered/{username}")
    suspend fun registered(@Path("username") username: String): ApiRegistered

    /**
     * The email goes in the query string, not in a body.
     */
    @GET("auth/questions")
    suspend fun questions(@Query("email") email: String): ApiQuestions

    @POST("auth/enroll")
    suspend fun enroll(@Body request: ApiAnswersRequest)

    /**
     * Posts the same ApiAnswersRequest type as enroll, to a different endpoint.
     */
    @POST("auth/answers")
    suspend fun analyzeChallenge(@Body request: ApiAnswersRequest)
}
