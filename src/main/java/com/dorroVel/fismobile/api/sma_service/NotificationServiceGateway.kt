/*
 * Retrofit suspend calls that manage an employee's notification contacts under one path prefix:
 * PUT saves a mobile phone or a notification method, and DELETE removes a phone. Each call names
 * the employee by pan, tpaId, employerId and employeeId, and suspends until the reply is
 * converted.
 */
package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.repository.model.notification.DeliveryMethodType
import com.dorroVel.fismobile.repository.model.notification.MobilePhone
import com.dorroVel.fismobile.repository.model.notification.NotificationMethod
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationServiceGateway {
    /**
     * The phone travels in the path, which Retrofit URL-encodes, so characters such as '+' or
     * spaces reach the server escaped; the reply is converted to the saved MobilePhone.
     */
    @PUT("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/phones/{phone}")
    suspend fun saveMobilePhoneNumber(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("phone") phone: String,
    ): MobilePhone

    /**
     * The method is addressed by methodId in the path, while deliveryType goes as text in the
     * query.
     */
    @PUT("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/methods/{methodId}")
    suspend fun saveNotificationMethod(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("methodId") methodId: String, @Query("deliveryType") deliveryType: DeliveryMethodType,
    ): NotificationMethod

    /**
     * There is no return type, so the call completes on success with nothing to read; an error
     * status makes the shared client's interceptor throw ApiException.
     */
    @DELETE("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/phones/{phone}")
    suspend fun deleteMobilePhoneNumber(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("phone") phone: String,
    )
}
