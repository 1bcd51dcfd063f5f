/*
 * Declares the gateway write calls on HSA bank accounts, dependents and cards; every path starts
 * with pan and then the tpaId/employerId/employeeId triple. Bank accounts are added, validated
 * with an ApiExternalBankAccountValidationRequest and deleted by an Int id; dependents are added,
 * updated from a change map and deleted by dependentId; cards are linked to a dependent, changed
 * in status or issued, each answering with the ApiCard.
 */
package com.dorroVel.fismobile.api.sma_service

import com.dorroVel.fismobile.api.model.ApiAddDependentRequest
import com.dorroVel.fismobile.api.model.ApiCard
import com.dorroVel.fismobile.api.model.ApiExternalBankAccount
import com.dorroVel.fismobile.api.model.ApiExternalBankAccountValidationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Writes on the participant's HSA bank accounts, dependents and cards. */
interface AccountsServiceGateway {
    /**
     * Unlike the rest, addAccount is not suspending: it returns a Call that sends nothing until
     * execute() or enqueue(), and each Call runs once. The Kotlin names tpa and participantId
     * differ from the placeholders; Retrofit binds by the annotation value, which must match a
     * {name} in the URL or the method is rejected when first parsed.
     */
    @POST("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}")
    fun addAccount(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") participantId: String, @Body account: ApiExternalBankAccount,
    ): Call<ApiExternalBankAccount>

    @POST("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}/validate")
    suspend fun validateAccount(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") participantId: String, @Body request: ApiExternalBankAccountValidationRequest,
    ): ApiExternalBankAccount

    /**
     * The Int id is written into the path as decimal text, e.g. 17 ends the URL with /17.
     */
    @DELETE("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}/{id}")
    suspend fun deleteAccount(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") participantId: String, @Path("id") contributionAccountId: Int,
    )

    @POST("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}")
    suspend fun addDependent(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("dependentId") dependentId: String, @Body request: ApiAddDependentRequest,
    )

    /**
     * Only the keys present in changes are sent, and their values may be null.
     */
    @PUT("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}")
    suspend fun updateDependent(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("dependentId") dependentId: String, @Body changes: Map<String, String?>,
    )

    @DELETE("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}")
    suspend fun deleteDependent(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("dependentId") dependentId: String,
    )

    @POST("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/link/{dependentId}")
    suspend fun linkDependentAccounts(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("dependentId") dependentId: String,
    ): ApiCard

    /**
     * The new status travels as a string-map body; the updated card is returned.
     */
    @PUT("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/status")
    suspend fun updateCardStatus(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Path("proxyNumber") proxyNumber: String, @Body status: Map<String, String>,
    ): ApiCard

    @POST("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/issue")
    suspend fun issueCard(
        @Path("pan") pan: String, @Path("tpaId") tpa: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Body holder: Map<String, String>,
    ): ApiCard
}
