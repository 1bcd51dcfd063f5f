package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.repository.model.payment.BankAccount
import com.dorroVel.fismobile.repository.model.repayment.BalanceAlert
import retrofit2.http.GET
import retrofit2.http.Path

/** Paying back ineligible card payments. */
interface ApiRepaymentService {
    @GET("repayment/{tpaId}/{employerId}/{employeeId}/bankAccounts")
    suspend fun bankAccounts(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): List<BankAccount>

    @GET("repayment/{tpaId}/{employerId}/{employeeId}/balance")
    suspend fun balanceAlert(@Path("tpaId") tpaId: String, @Path("employerId") employerId: String, @Path("employeeId") employeeId: String): BalanceAlert
}
