package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiClaimLine
import com.dorroVel.fismobile.api.model.ApiContributionDates
import com.dorroVel.fismobile.api.model.ApiRecurringPayment
import com.dorroVel.fismobile.repository.model.contribution.Contribution
import com.dorroVel.fismobile.repository.model.contributions.ContributionForSubmit
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Account activity: transactions, contributions, recurring payments and claim lines. */
interface ApiTransactionsService {
    @GET("transactions/{tpaId}/{employerId}/{employeeId}")
    suspend fun transactions(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("flexAccountId") flexAccountId: String,
    ): List<Transaction>

    @GET("contributions/{tpaId}/{employerId}/{employeeId}")
    suspend fun contributions(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("flexKey") flexKey: Long,
    ): List<Contribution>

    @GET("contributions/dates/{productPartner}")
    suspend fun contributionDates(@Path("productPartner") productPartner: String): ApiContributionDates

    @POST("gateway/contributions/{pan}/{tpaId}/{employerId}/{employeeId}")
    suspend fun submitContribution(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Body contribution: ContributionForSubmit,
    ): Contribution

    @GET("recurringPayments/{tpaId}/{employerId}/{employeeId}")
    suspend fun futureRecurringPayments(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
    ): List<ApiRecurringPayment>

    @GET("claims/{tpaId}/{employerId}/{employeeId}/{claimId}/lines")
    suspend fun claimLines(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("claimId") claimId: String,
    ): List<ApiClaimLine>
}
