/*
 * Plain response records for eligible expenses and FAQ entries, every field nullable.
 */
package com.dorroVel.fismobile.api.model

data class ApiEligibleExpense(val expenseId: Long?, val expenseName: String?, val expenseDescription: String?, val status: String?)

data class ApiFaq(val question: String?, val answer: String?)
