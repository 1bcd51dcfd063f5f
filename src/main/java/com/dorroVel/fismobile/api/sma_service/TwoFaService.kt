/*
 * Retrofit suspend calls for two-factor verification: read the user's settings, send a code by a
 * method to a phone, check the code, then change the password or the chosen method. Apart from the
 * password request body, every value travels as a query parameter.
 */
package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.repository.model.mfa.ChangePassword2FARequest
import com.dorroVel.fismobile.repository.model.twoFactorAuth.TwoFaResponse
import com.dorroVel.fismobile.repository.model.twoFactorAuth.TwoFaUserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The signed-in user's two-factor verification: codes, the password changed with one, the method. */
interface TwoFaService {
    /**
     * employeeId is nullable, and Retrofit omits a null query parameter, so the call can be made
     * with the tpaId alone.
     */
    @GET("gateway/2fa/user")
    suspend fun userInfo(@Query("tpaId") tpaId: String, @Query("employeeId") employeeId: Int?): TwoFaUserInfo

    @POST("gateway/2fa/code")
    suspend fun sendCode(@Query("method") method: String, @Query("phone") phone: String, @Query("tpaId") tpaId: String): TwoFaResponse

    /**
     * Only the code is sent and no user is named; the client adds the session token when one is
     * set.
     */
    @POST("gateway/2fa/verify")
    suspend fun verifyCode(@Query("code") code: String): TwoFaResponse

    @PUT("gateway/2fa/password")
    suspend fun restorePassword2fa(@Body request: ChangePassword2FARequest)

    @PUT("gateway/2fa/method")
    suspend fun update2fa(@Query("username") username: String, @Query("type") type: String, @Query("method") method: Int)
}
