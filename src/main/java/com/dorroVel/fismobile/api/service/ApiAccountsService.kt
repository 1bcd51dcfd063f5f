/*
 * Declares the Retrofit read calls for one participant, each addressed by the same
 * tpaId/employerId/employeeId path triple, with card calls adding a proxyNumber segment and bank
 * accounts adding a dataPartnerId segment. Every method suspends, so Retrofit throws on a non-2xx
 * answer instead of returning it, and updateAccount, the only PUT, is the only write.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiCard
import com.dorroVel.fismobile.api.model.ApiDataPartner
import com.dorroVel.fismobile.api.model.ApiExternalBankAccount
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.cards.CardDetails
import com.dorroVel.fismobile.repository.model.cards.CardReissueText
import com.dorroVel.fismobile.repository.model.profile.Dependent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The participant's accounts and what hangs off them: HSA partners, their bank accounts, dependents, cards. */
interface ApiAccountsService {
    @GET("accounts/{tpaId}/{employerId}/{employeeId}")
    suspend fun accounts(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<Account>

    @PUT("accounts/{tpaId}/{employerId}/{employeeId}/{flexAccountId}")
    suspend fun updateAccount(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("flexAccountId") flexAccountId: String, @Body changes: Map<String, @JvmSuppressWildcards Any>,
    ): Account

    @GET("hsa/dataPartners/{tpaId}/{employerId}/{employeeId}")
    suspend fun dataPartners(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<ApiDataPartner>

    /**
     * Scoped by a dataPartnerId path segment on top of the participant triple, so one call lists
     * the bank accounts of a single partner.
     */
    @GET("hsa/bankAccounts/{tpaId}/{employerId}/{employeeId}/{dataPartnerId}")
    suspend fun bankAccounts(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("dataPartnerId") dataPartnerId: String,
    ): List<ApiExternalBankAccount>

    @GET("dependents/{tpaId}/{employerId}/{employeeId}")
    suspend fun dependents(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<Dependent>

    @GET("cards/{tpaId}/{employerId}/{employeeId}")
    suspend fun cards(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<ApiCard>

    @GET("cards/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/details")
    suspend fun cardDetails(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("proxyNumber") proxyNumber: String,
    ): CardDetails

    /**
     * Declared nullable so a response with no body yields null rather than the exception a
     * non-null suspend return type raises.
     */
    @GET("cards/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/pin")
    suspend fun cardPin(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("proxyNumber") proxyNumber: String,
    ): String?

    @GET("cards/reissueText/{tpaId}")
    suspend fun cardReissueText(@Path("tpaId") tpaId: String): CardReissueText
}
