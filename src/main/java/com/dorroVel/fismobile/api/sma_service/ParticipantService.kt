/*
 * Declares the Retrofit calls on the session's participant record: reading and replacing it, and
 * setting its pharmacy or insurance, each answered with the whole updated participant. It also
 * adds, updates and deletes prescriptions by id, reads calculator data, and reads summaries. Only
 * the calculator call names a participant. The others rely on the session, which the OkHttp client
 * in networkModule sends as a bearer token.
 */
package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.repository.model.condition.GalriDexData
import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import com.dorroVel.fismobile.repository.model.quanotix.ParticipantInsurance
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in participant (named by the session) in the care, drug and calculator tools. */
interface ParticipantService {
    @GET("participant")
    suspend fun getParticipant(): DrugParticipant

    @PUT("participant")
    suspend fun updateParticipant(@Body participant: DrugParticipant): DrugParticipant

    @PUT("participant/pharmacy")
    suspend fun setPharmacy(@Body pharmacy: Pharmacy): DrugParticipant

    @PUT("participant/insurance")
    suspend fun setInsurance(@Body insurance: ParticipantInsurance): DrugParticipant

    /**
     * POST creates the prescription and returns it as the server stored it; update and delete then
     * address it by the id in the path.
     */
    @POST("participant/prescriptions")
    suspend fun addPrescription(@Body prescription: Prescription): Prescription

    @PUT("participant/prescriptions/{id}")
    suspend fun updatePrescription(@Path("id") id: String, @Body prescription: Prescription): Prescription

    @DELETE("participant/prescriptions/{id}")
    suspend fun deletePrescription(@Path("id") id: String)

    /**
     * This is the only call that names the participant, and it uses the plural "participants"
     * segment.
     */
    @GET("participants/{participantId}/calculator")
    suspend fun galriDexData(@Path("participantId") participantId: String): GalriDexData

    /**
     * A Response is returned rather than the body, so the caller can read status and headers.
     * Error statuses are thrown by the client's interceptor, so the Response seen here is always a
     * success. The nullable body comes back null for an empty reply such as a 204.
     */
    @GET("participant/summary")
    suspend fun summary(
        @Query("accessToken") accessToken: String, @Query("utilizeCacheData") utilizeCacheData: Boolean, @Query("isExpanded") isExpanded: Boolean,
    ): Response<DrugParticipant?>

    /**
     * This takes the same access token and expansion flag but no cache flag. With Moshi as the
     * only converter, the String body must be a JSON string literal.
     */
    @GET("participant/summary/session")
    suspend fun summaryInSession(@Query("accessToken") accessToken: String, @Query("isExpanded") isExpanded: Boolean): Response<String?>
}
