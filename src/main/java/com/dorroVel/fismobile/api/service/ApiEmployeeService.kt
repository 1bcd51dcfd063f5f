/*
 * Reads a participant's employee record and contact details by the tpaId/employerId/employeeId
 * path triple.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiEmployeeContact
import com.dorroVel.fismobile.api.model.ApiEmployeeResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiEmployeeService {
    /**
     * EmployeeApiServiceGateway.updateEmployee sends and returns this same type, so a record read
     * here can be edited and sent back.
     */
    @GET("employee/{tpaId}/{employerId}/{employeeId}")
    suspend fun employee(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
    ): ApiEmployeeResponse

    @GET("employee/{tpaId}/{employerId}/{employeeId}/contact")
    suspend fun employeeContact(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
    ): ApiEmployeeContact
}
