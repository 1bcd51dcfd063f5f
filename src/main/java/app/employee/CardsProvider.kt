package app.employee

import com.dorroVel.fismobile.api.model.ApiCard
import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway

class CardsProvider(private val service: ApiAccountsService, private val gateway: AccountsServiceGateway) {
    suspend fun cards(tpaId: String, employerId: String, employeeId: String): List<ApiCard> =
        service.cards(tpaId, employerId, employeeId)

    /** Issues a card on the employee's accounts to the dependent. */
    suspend fun linkDependentAccounts(pan: String, tpaId: String, employerId: String, employeeId: String, dependentId: String): ApiCard =
        gateway.linkDependentAccounts(pan, tpaId, employerId, employeeId, dependentId)
}
