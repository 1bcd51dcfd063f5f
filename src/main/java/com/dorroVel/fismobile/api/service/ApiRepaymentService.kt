/*
 * Declares the repayment calls, all under the same tpaId/employerId/employeeId prefix: reads of
 * bank accounts, the balance alert and display texts, then submitPayment, which answers with a
 * fresh BalanceAlert of the same type balanceAlert returns.
 */
package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.repository.model.payment.BankAccount
import com.dorroVel.fismobile.repository.model.repayment.BalanceAlert
import com.dorroVel.fismobile.repository.model.repayment.Repayment
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Paying back ineligible card payments. */
interface ApiRepaymentService {
    /**
     * These repayment bank accounts come from a separate endpoint from the HSA bank accounts in
     * ApiAccountsService.
     */
    @GET("repayment/{tpaId}/{employerId}/{employeeId}/bankAccounts")
    suspend fun bankAccounts(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<BankAccount>

    @GET("repayment/{tpaId}/{employerId}/{employeeId}/balance")
    suspend fun balanceAlert(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): BalanceAlert

    /** The authorization the participant gives to draw [amount] from the bank account. */
    @GET("repayment/{tpaId}/{employerId}/{employeeId}/authText")
    suspend fun authText(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("bankAccountName") bankAccountName: String, @Query("amount") amount: Double): String

    /**
     * The amount travels as Double.toString text, e.g. 42.5 goes out as amount=42.5 and 42.0 as
     * amount=42.0; from 10,000,000 up it switches to exponent form such as 1.0E7.
     */
    @GET("repayment/{tpaId}/{employerId}/{employeeId}/confirmationText")
    suspend fun confirmationText(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Query("amount") dueAmount: Double): String

    /** Null when nothing is due. */
    @GET("repayment/{tpaId}/{employerId}/{employeeId}/avoidOverpaymentText")
    suspend fun avoidOverpaymentText(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): String?

    /** Pays [repayment] and answers with the balance left. */
    @POST("repayment/{tpaId}/{employerId}/{employeeId}/payments")
    suspend fun submitPayment(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String,
        @Body repayment: Repayment): BalanceAlert
}
