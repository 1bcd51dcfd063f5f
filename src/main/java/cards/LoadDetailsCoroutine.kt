/*
 * Fetches one card's CardDetails from the card provider using the user's tpaId, employerId and
 * employeeId plus the card's proxy number.
 */
package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo
import com.dorroVel.fismobile.repository.model.cards.CardDetails

class LoadDetailsCoroutine(private val viewModel: CardsViewModel, private val card: CardItemViewModel) : suspend (UserInfo) -> CardDetails {
    override suspend fun invoke(userInfo: UserInfo) = viewModel.cardProvider.loadDetails(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.card.proxyNumber)
}
