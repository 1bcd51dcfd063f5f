/*
 * Declares the activity calls for one participant, each under the tpaId/employerId/employeeId path
 * triple except contributionDates, which takes only productPartner. Reads cover transactions,
 * contributions, recurring payments, claim lines and activity items; markAsPaid, payClaim and
 * attachReceipt return the updated AccountActivityItem or items, and submitContribution goes
 * through the gateway prefix with pan as the first path segment.
 */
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
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Account activity: transactions, contributions, recurring payments and claim lines. */
interface ApiTransactionsService {
    /**
     * Transactions are filtered by a String flexAccountId, while contributions below take a Long
     * flexKey.
     */
    @GET("transactions/{tpaId}/{employerId}/{employeeId}")
    suspend fun transactions(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("flexAccountId") flexAccountId: String,
    ): List<Transaction>

    /**
     * flexKey goes out as its decimal text, e.g. 1234 becomes flexKey=1234.
     */
    @GET("contributions/{tpaId}/{employerId}/{employeeId}")
    suspend fun contributions(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("flexKey") flexKey: Long,
    ): List<Contribution>

    /**
     * Not scoped to a participant: only productPartner is in the path.
     */
    @GET("contributions/dates/{productPartner}")
    suspend fun contributionDates(@Path("productPartner") productPartner: String): ApiContributionDates

    /**
     * The path puts pan before tpaId, unlike the read calls; the posted ContributionForSubmit
     * comes back as a Contribution, the type contributions lists.
     */
    @POST("gateway/contributions/{pan}/{tpaId}/{employerId}/{employeeId}")
    suspend fun submitContribution(
        @Path("pan") pan: String, @Path("tpaId") tpaId: String, @Path("employerId") employerId: String,
        @Path("employeeId") employeeId: String, @Body contribution: ContributionForSubmit,
    ): Contribution

    /**
     * There are no filter parameters, so the server alone decides which payments come back.
     */
    @GET("recurringPayments/{tpaId}/{employerId}/{employeeId}")
    suspend fun futureRecurringPayments(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
    ): List<ApiRecurringPayment>

    /**
     * claimId is a fourth path segment after the participant triple.
     */
    @GET("claims/{tpaId}/{employerId}/{employeeId}/{claimId}/lines")
    suspend fun claimLines(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("claimId") claimId: String,
    ): List<ApiClaimLine>

    /** Every account's items; [historical] adds those of earlier plan years. */
    @GET("activity/{tpaId}/{employerId}/{employeeId}")
    suspend fun accountActivity(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("historical") historical: Boolean,
    ): List<AccountActivityItem>

    /**
     * Returns the single updated item rather than the full list.
     */
    @PUT("activity/{tpaId}/{employerId}/{employeeId}/{transactionId}/paid")
    suspend fun markAsPaid(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("transactionId") transactionId: String,
    ): AccountActivityItem

    /** One claim paying the unpaid expenses [transactionIds] back from the account. */
    @POST("claims/{tpaId}/{employerId}/{employeeId}")
    suspend fun payClaim(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Body transactionIds: List<String>,
    ): List<AccountActivityItem>

    /** Attaches a picture ([receipt]: fileName and base64 data) to the item. */
    @PUT("activity/{tpaId}/{employerId}/{employeeId}/{transactionId}/receipt")
    suspend fun attachReceipt(
        @Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Path("transactionId") transactionId: String, @Body receipt: Map<String, String>,
    ): AccountActivityItem
}
