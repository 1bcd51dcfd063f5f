/*
 * Declares Retrofit calls for participant messaging, each scoped by the
 * tpaId/employerId/employeeId triple except the FAQ, which needs only tpaId and a language. Reads
 * return lists or text; deleteCommunication and feedback return nothing, so their success is only
 * the absence of an exception.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiFaq
import com.dorroVel.fismobile.repository.model.communications.CommunicationItem
import com.dorroVel.fismobile.repository.model.notification.MobilePhone
import com.dorroVel.fismobile.repository.model.notification.NotificationMethod
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** What the participant is told: mobile numbers for text messages, the message center, the FAQ; the participant's feedback. */
interface ApiInfoService {
    @GET("notifications/{tpaId}/{employerId}/{employeeId}/phones")
    suspend fun mobilePhoneNumbers(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<MobilePhone>

    /**
     * hasRegisteredPhone is sent as true or false; a null email drops the email parameter from the
     * URL.
     */
    @GET("notifications/{tpaId}/{employerId}/{employeeId}/methods")
    suspend fun notificationMethods(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("hasRegisteredPhone") hasRegisteredPhone: Boolean, @Query("email") email: String?,
    ): List<NotificationMethod>

    /**
     * Both flags go into the query string as literal true/false values.
     */
    @GET("communications/{tpaId}/{employerId}/{employeeId}")
    suspend fun communications(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("unreadOnly") unreadOnly: Boolean, @Query("includeDeleted") includeDeleted: Boolean,
    ): List<CommunicationItem>

    /**
     * A null key fails Retrofit's path-parameter check before any request is sent; a null version
     * just omits the version parameter.
     */
    @GET("communications/{tpaId}/{employerId}/{employeeId}/{key}/body")
    suspend fun loadMessageBody(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("key") communicationRequestKey: String?, @Query("channel") channel: Int, @Query("version") communicationVersion: String?,
    ): String

    /**
     * Same null-key rule as loadMessageBody; any response body is discarded.
     */
    @DELETE("communications/{tpaId}/{employerId}/{employeeId}/{key}")
    suspend fun deleteCommunication(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("key") communicationRequestKey: String?,
    )

    @GET("faq/{tpaId}")
    suspend fun faq(@Path("tpaId") tpaId: String, @Query("language") language: String): List<ApiFaq>

    /**
     * Feedback is posted as a flat string map, and nothing is returned.
     */
    @POST("feedback/{tpaId}/{employerId}/{employeeId}")
    suspend fun feedback(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Body feedback: Map<String, String>,
    )
}
