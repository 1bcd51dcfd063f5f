package com.dorroVel.fismobile.api.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The lookup answer is nullable, so an empty body comes back as null.
 */
interface ApiProductService {
    /** Looks a product (UPC or name) up: "<code> - <text>", the code 1-6 saying how it is eligible. */
    @GET("products/{tpaId}/{employerId}/{employeeId}")
    suspend fun lookup(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("query") query: String,
    ): String?
}
