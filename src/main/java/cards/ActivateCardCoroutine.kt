/*
 * Sets one card's status to active through the card provider, using the user's pan, tpaId,
 * employerId and employeeId plus the card's proxy number.
 */
package cards

import com.dorroVel.fismobile.repository.model.cards.CardStatus
import com.dorroVel.fismobile.repository.model.user.UserInfo

class ActivateCardCoroutine(private val viewModel: CardsViewModel, private val card: CardItemViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo) {
        viewModel.cardProvider.updateCardStatus(userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.card.proxyNumber, CardStatus.ACTIVE)
    }
}
