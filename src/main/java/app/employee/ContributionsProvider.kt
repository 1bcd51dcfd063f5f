package app.employee

import com.dorroVel.fismobile.api.service.ApiTransactionsService

class ContributionsProvider(private val service: ApiTransactionsService) {
    suspend fun contributions(tpaId: String, employerId: String, employeeId: String, flexKey: Long) =
        service.contributions(tpaId, employerId, employeeId, flexKey)
}
