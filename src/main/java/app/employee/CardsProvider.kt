/*
 * Card operations for one employee. Reads (the card list, details, PIN and reissue text) go
 * through ApiAccountsService. Changes (linking a dependent, setting a status, reissuing) go
 * through AccountsServiceGateway, which also takes the pan. Every method is a suspend call that
 * passes its identifiers straight through.
 */
package app.employee

import com.dorroVel.fismobile.api.model.ApiCard
import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway
import com.dorroVel.fismobile.repository.model.cards.CardStatus
import com.dorroVel.fismobile.repository.model.cards.toCard

class CardsProvider(private val service: ApiAccountsService, private val gateway: AccountsServiceGateway) {
    /**
     * Each API card is mapped with toCard before it is returned.
     */
    suspend fun cards(tpaId: String, employerId: String, employeeId: String) =
        service.cards(tpaId, employerId, employeeId).map { it.toCard() }

    /** Issues a card on the employee's accounts to the dependent. */
    suspend fun linkDependentAccounts(pan: String, tpaId: String, employerId: String, employeeId: String, dependentId: String): ApiCard =
        gateway.linkDependentAccounts(pan, tpaId, employerId, employeeId, dependentId)

    suspend fun updateCardStatus(pan: String, tpaId: String, employerId: String, employeeId: String, proxyNumber: String, status: CardStatus) {
        // The status is sent as a one-entry body under "status", holding the enum constant's name
        // rather than its ordinal.
        gateway.updateCardStatus(pan, tpaId, employerId, employeeId, proxyNumber, mapOf("status" to status.name))
    }

    /** Replaces the lost or stolen cards of the holder: the dependent [dependentId], or the employee for "". */
    suspend fun issueCard(pan: String, tpaId: String, employerId: String, employeeId: String, dependentId: String) {
        // dependentId is sent under "dependentId" exactly as given, an empty string included;
        // nothing is returned.
        gateway.issueCard(pan, tpaId, employerId, employeeId, mapOf("dependentId" to dependentId))
    }

    /**
     * The reissue text depends only on the TPA, not on the employee or the card.
     */
    suspend fun loadCardReissueText(tpaId: String) = service.cardReissueText(tpaId)

    suspend fun loadDetails(tpaId: String, employerId: String, employeeId: String, proxyNumber: String) =
        service.cardDetails(tpaId, employerId, employeeId, proxyNumber)

    suspend fun loadPin(tpaId: String, employerId: String, employeeId: String, proxyNumber: String) =
        service.cardPin(tpaId, employerId, employeeId, proxyNumber)
}
