/*
 * Declares the gateway writes on the employee record: updateEmployee sends an ApiEmployeeResponse
 * and gets the stored one back, and validateProfile posts three amounts as query values and
 * answers with an ApiExternalBankAccount.
 */
package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.api.model.ApiEmployeeResponse
import com.dorroVel.fismobile.api.model.ApiExternalBankAccount
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EmployeeApiServiceGateway {
    /**
     * The path starts with pan before the tpaId/employerId/employeeId triple; the body is the
     * whole record, not a change map.
     */
    @PUT("gateway/employee/{pan}/{tpaId}/{employerId}/{employeeId}")
    suspend fun updateEmployee(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String,
        @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Body employee: ApiEmployeeResponse,
    ): ApiEmployeeResponse

    /** Confirms the employee's pending bank account whose micro-deposits are these amounts. */
    @POST("gateway/employee/{pan}/{tpaId}/{employerId}/{employeeId}/validate")
    suspend fun validateProfile(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") participantId: String, @Query("firstAmount") firstAmount: String,
        @Query("secondAmount") secondAmount: String, @Query("thirdAmount") thirdAmount: String,
    ): ApiExternalBankAccount
}
