package app.employee

import com.dorroVel.fismobile.api.model.ApiCard
import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway
import com.dorroVel.fismobile.repository.model.cards.CardStatus

class CardsProvider(private val service: ApiAccountsService, private val gateway: AccountsServiceGateway) {
    suspend fun cards(tpaId: String, employerId: String, employeeId: String): List<ApiCard> =
        service.cards(tpaId, employerId, employeeId)

    /** Issues a card on the employee's accounts to the dependent. */
    suspend fun linkDependentAccounts(pan: String, tpaId: String, employerId: String, employeeId: String, dependentId: String): ApiCard =
        gateway.linkDependentAccounts(pan, tpaId, employerId, employeeId, dependentId)

    // Compile-only (skeleton): the cards issue writes these over the service.
    suspend fun updateCardStatus(pan: String, tpaId: String, employerId: String, employeeId: String, proxyNumber: String, status: CardStatus): Any? = TODO()
    suspend fun issueCard(pan: String, tpaId: String, employerId: String, employeeId: String, cardNumber: String): Any? = TODO()
}
