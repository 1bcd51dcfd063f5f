/*
 * Writes the statement delivery setting that HSAStatementsService reads, with deliveryType sent as
 * a query value.
 */
package com.dorroVel.fismobile.api.sma_service

import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Its method returns Call<Unit>: nothing is sent until execute() or enqueue(), and the response
 * body is discarded.
 */
interface HSAStatementsServiceGateway {
    /** Sets how the account's statements are delivered. */
    @PUT("gateway/hsa/statements/{pan}/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery")
    fun updateStatementsDeliveryOption(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("accountId") accountId: String, @Query("deliveryType") deliveryType: String,
    ): Call<Unit>
}
