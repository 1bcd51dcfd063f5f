/*
 * Holds an eligible expense with its status and decodes the server's status name into the enum.
 */
package com.dorroVel.fismobile.repository.model.expense

import com.dorroVel.fismobile.api.model.ApiEligibleExpense

/**
 * Matching compares name exactly, with no case folding, so a server value of "eligible" falls back
 * to POTENTIALLY_ELIGIBLE.
 */
enum class EligibleExpenseStatus { ELIGIBLE, ELIGIBLE_WITH_LMN, ELIGIBLE_WITH_RX, POTENTIALLY_ELIGIBLE, INELIGIBLE }

data class EligibleExpense(
    val expenseId: Long,
    val expenseName: String?,
    val expenseDescription: String?,
    val eligibleExpenseStatus: EligibleExpenseStatus,
)

/** The server's status name; an unknown one counts as potentially eligible. */
fun ApiEligibleExpense.getEligibleExpenseStatus(): EligibleExpenseStatus =
    EligibleExpenseStatus.values().firstOrNull { it.name == status } ?: EligibleExpenseStatus.POTENTIALLY_ELIGIBLE
