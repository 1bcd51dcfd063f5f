package com.dorroVel.fismobile.repository.model.contributions

import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date

/** A contribution to send: the amount drawn from [bankAccount] into the account [flexKey] on a date (yyyyMMdd). */
data class ContributionForSubmit(
    val contributionAmount: Double,
    val ownerContributionAmount: Double,
    val contributionDate: String,
    val effectiveDate: String,
    val date: Date?,
    val bankAccount: ExternalBankAccountInfo?,
    val bankAccountKey: Long,
    val flexKey: Long,
    val contributionRequestStatus: Int,
    val contributionYear: Int,
    val tpaId: String?,
)

/**
 * A new contribution is PENDING, code 1.
 */
enum class PendingContributionStatus(val value: Int) { PENDING(1) }

/** The dates a contribution may take: from the earliest date, within the current year's range, or up to the prior year's deadline. */
class ContributionDateBounds(
    val earliestContributionDate: ZonedDateTime?,
    val currentYearRange: ClosedRange<LocalDate>?,
    val priorYearEndDate: LocalDate?,
)
