package com.dorroVel.fismobile.api.service

import com.dorroVel.fismobile.api.model.ApiEligibleExpense
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * start and end are nullable. A null one is dropped from the query rather than sent empty.
 */
interface ApiExpenseService {
    /** The user's eligible expenses, dated between [start] and [end] (yyyy-MM-dd) when given. */
    @GET("expenses")
    suspend fun expenseList(
        @Query("username") username: String, @Query("ssn") ssn: String, @Query("usretUri") usretUri: String,
        @Query("userGuid") userGuid: String, @Query("start") start: String?, @Query("end") end: String?,
    ): List<ApiEligibleExpense>
}
