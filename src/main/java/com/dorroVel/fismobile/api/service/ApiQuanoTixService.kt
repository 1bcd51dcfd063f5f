/*
 * Declares the QuanoTix care-search calls: procedure and speciality lookups share the
 * limit-plus-text shape, while provider search and cost estimate are keyed by a location string.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.repository.model.careService.CareItem
import com.dorroVel.fismobile.repository.model.careService.CareList
import com.dorroVel.fismobile.repository.model.careService.CareServiceCostEstimate
import com.dorroVel.fismobile.repository.model.careService.Provider
import retrofit2.http.GET
import retrofit2.http.Query

/** The QuanoTix care search (QuanoTixViewModel.quanoTixService). */
interface ApiQuanoTixService {
    /**
     * Each null filter among speciality, type and procedure is left off the URL; the result is
     * nullable, so an empty body gives null.
     */
    @GET("quanotix/providers")
    suspend fun search(
        @Query("location") location: String, @Query("distance") distance: Int, @Query("limit") limit: Int,
        @Query("speciality") speciality: String?, @Query("type") type: String?, @Query("procedure") procedure: String?,
    ): CareList<Provider>?

    @GET("quanotix/procedures")
    suspend fun procedures(@Query("limit") limit: Int, @Query("query") query: String): CareList<CareItem>

    @GET("quanotix/specialities")
    suspend fun specialities(@Query("limit") limit: Int, @Query("query") query: String): CareList<CareItem>

    /**
     * A null procedureUuid omits the procedure parameter.
     */
    @GET("quanotix/estimate")
    suspend fun estimate(@Query("procedure") procedureUuid: String?, @Query("location") location: String): CareServiceCostEstimate?
}
