/*
 * Declares the Retrofit calls of self-registration. createUser answers with the transactionCode
 * that ApiRegistrationSendCodeRequest carries; sendCodeEmail or sendCodeSMS answers with the rsaId
 * and transactionId that ApiRegistrationValidationRequest carries back to the matching
 * validateCode call, so those calls run in that order.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiAdminOptions
import com.dorroVel.fismobile.api.model.ApiCreateUserParams
import com.dorroVel.fismobile.api.model.ApiCreateUserResponse
import com.dorroVel.fismobile.api.model.ApiEmployer
import com.dorroVel.fismobile.api.model.ApiRegUserInfo
import com.dorroVel.fismobile.api.model.ApiRegistrationSendCodeRequest
import com.dorroVel.fismobile.api.model.ApiRegistrationSendCodeResponse
import com.dorroVel.fismobile.api.model.ApiRegistrationValidationRequest
import com.dorroVel.fismobile.api.model.ApiRegistrationValidationResponse
import com.dorroVel.fismobile.api.model.ApiSearchEmployeeParams
import com.dorroVel.fismobile.api.model.ApiSearchEmployeeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiRegistrationService {
    /**
     * The list is nullable, so a response with no body yields null instead of an exception.
     */
    @GET("registration/employers")
    suspend fun employers(@Query("query") query: String): List<ApiEmployer>?

    @GET("registration/users/{regUserGuid}")
    suspend fun regUserInfo(@Path("regUserGuid") regUserGuid: String): ApiRegUserInfo

    /**
     * Not suspending: this returns a Call that sends nothing until execute() or enqueue(), and a
     * Call runs once, so a retry needs clone().
     */
    @POST("registration/searchEmployee")
    fun searchEmployee(@Body params: ApiSearchEmployeeParams): Call<ApiSearchEmployeeResponse?>

    /**
     * Posts the same params as searchEmployee to the v14_1 path, with the same Call handling.
     */
    @POST("registration/searchEmployee/v14_1")
    fun searchEmployee_v14_1(@Body params: ApiSearchEmployeeParams): Call<ApiSearchEmployeeResponse?>

    @POST("registration/sendCode/email")
    suspend fun sendCodeEmail(@Body request: ApiRegistrationSendCodeRequest): ApiRegistrationSendCodeResponse

    /**
     * The email and SMS send and validate calls share request and response types; only the path
     * differs.
     */
    @POST("registration/sendCode/sms")
    suspend fun sendCodeSMS(@Body request: ApiRegistrationSendCodeRequest): ApiRegistrationSendCodeResponse

    @GET("registration/adminOptions/{userGuid}")
    suspend fun adminOptions(@Path("userGuid") userGuid: String): ApiAdminOptions

    @POST("registration/validateCode/email")
    suspend fun validateCodeEmail(@Body request: ApiRegistrationValidationRequest): ApiRegistrationValidationResponse

    @POST("registration/validateCode/sms")
    suspend fun validateCodeSms(@Body request: ApiRegistrationValidationRequest): ApiRegistrationValidationResponse

    @POST("registration/users")
    suspend fun createUser(@Body params: ApiCreateUserParams): ApiCreateUserResponse
}
