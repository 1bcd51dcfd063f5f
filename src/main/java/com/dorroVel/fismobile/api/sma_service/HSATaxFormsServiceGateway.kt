/*
 * A Retrofit PUT that sets how one account's HSA tax forms are delivered: five path values name
 * the account and the integer `code` query carries the choice. It returns a Call, so nothing is
 * sent until the caller runs execute or enqueue.
 */
package com.dorroVel.fismobile.api.sma_service

import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HSATaxFormsServiceGateway {
    @PUT("gateway/hsa/taxForms/{pan}/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery")
    fun updateTaxFormsDeliveryOption(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("accountId") accountId: String, @Query("code") code: Int,
    ): Call<Unit>
}
