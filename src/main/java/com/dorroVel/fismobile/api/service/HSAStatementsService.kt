/*
 * Reads how one HSA account's statements are delivered; HSAStatementsServiceGateway writes the
 * same setting.
 */
package com.dorroVel.fismobile.api.service

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The account is addressed by accountId after the participant triple.
 */
interface HSAStatementsService {
    /** How the HSA account's statements are delivered, e.g. "Electronic". */
    @GET("hsa/statements/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery")
    suspend fun statementsDeliveryOption(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("accountId") accountId: String,
    ): String
}
