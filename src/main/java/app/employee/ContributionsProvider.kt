/*
 * Reads and submits an employee's contributions, and turns the partner's contribution-date strings
 * into date types. The earliest date becomes a start-of-day time, the current year becomes a
 * closed date range, and the prior year end becomes a plain date.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiTransactionsService
import com.dorroVel.fismobile.repository.model.contributions.ContributionDateBounds
import com.dorroVel.fismobile.repository.model.contributions.ContributionForSubmit
import java.time.LocalDate
import java.time.ZoneId

class ContributionsProvider(private val service: ApiTransactionsService) {
    suspend fun contributions(tpaId: String, employerId: String, employeeId: String, flexKey: Long) =
        service.contributions(tpaId, employerId, employeeId, flexKey)

    /** The product partner's contribution dates; a missing start or end leaves no current-year range. */
    suspend fun getContributionDates(productPartner: String): ContributionDateBounds {
        val dates = service.contributionDates(productPartner)
        // LocalDate.parse expects ISO yyyy-MM-dd text; any other text throws
        // DateTimeParseException out of this call.
        val start = dates.currentYearStart?.let(LocalDate::parse)
        val end = dates.currentYearEnd?.let(LocalDate::parse)
        // The earliest date is taken at start of day in the device's default zone, so the instant
        // it stands for depends on the device's time zone.
        return ContributionDateBounds(
            dates.earliestContributionDate?.let { LocalDate.parse(it).atStartOfDay(ZoneId.systemDefault()) },
            if (start != null && end != null) start..end else null,
            dates.priorYearEnd?.let(LocalDate::parse),
        )
    }

    suspend fun submitContribution(pan: String, tpaId: String, employerId: String, employeeId: String, contribution: ContributionForSubmit) =
        service.submitContribution(pan, tpaId, employerId, employeeId, contribution)
}
