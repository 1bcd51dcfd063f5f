/*
 * Declares Retrofit lookups for the care tools: free-text searches for drugs and insurance
 * carriers, price and pharmacy searches bounded by a radius, and the vendor condition list. Only
 * updateConditions writes, sending the full list and receiving the stored list back.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.repository.model.condition.DependentCondition
import com.dorroVel.fismobile.repository.model.condition.VendorCondition
import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import retrofit2.http.Body
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Reference data of the care tools: drugs, pharmacies, the calculator's conditions, insurance carriers. */
interface ApiCareService {
    @GET("drugs")
    suspend fun searchDrugs(@Query("query") query: String): List<Drug>

    /**
     * The radius is sent as its decimal text, e.g. 25 becomes radius=25.
     */
    @GET("drugs/{id}/prices")
    suspend fun drugPrices(@Path("id") drugId: String, @Query("radius") radius: Int): List<DrugPricing>

    /**
     * A null name leaves the name parameter off the URL, so the search runs on zip and radius
     * alone.
     */
    @GET("pharmacies")
    suspend fun searchPharmacies(
        @Query("zip") zip: String, @Query("radius") radius: Int, @Query("name") name: String?, @Query("limit") limit: Int,
    ): List<Pharmacy>

    @GET("conditions/vendor")
    suspend fun vendorConditions(): List<VendorCondition>

    /** Replaces the participant's conditions (every member's) with [conditions]. */
    @PUT("participant/conditions")
    suspend fun updateConditions(@Body conditions: List<DependentCondition>): List<DependentCondition>

    @GET("insurance/carriers")
    suspend fun insuranceCarriers(@Query("query") query: String): List<InsuranceCarrier>
}
