/*
 * Reads one HSA account's tax-form delivery setting, addressed by accountId after the
 * tpaId/employerId/employeeId triple.
 */
package com.dorroVel.fismobile.api.service

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Mirrors HSAStatementsService in path shape.
 */
interface HSATaxFormsService {
    /** The HSA account's tax-form delivery code, as text. */
    @GET("hsa/taxForms/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery")
    suspend fun taxFormsDeliveryOption(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("accountId") accountId: String,
    ): String
}
