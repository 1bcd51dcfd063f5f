package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.api.model.ApiEmployeeResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface EmployeeApiServiceGateway {
    @PUT("gateway/employee/{pan}/{tpaId}/{employerId}/{employeeId}")
    suspend fun updateEmployee(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String,
        @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Body employee: ApiEmployeeResponse,
    ): ApiEmployeeResponse
}
