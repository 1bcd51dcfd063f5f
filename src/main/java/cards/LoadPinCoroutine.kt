/*
 * Loads one card's PIN from the card provider. A null result is returned as an empty string.
 */
package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadPinCoroutine(private val viewModel: CardsViewModel, private val card: CardItemViewModel) {
    suspend operator fun invoke(userInfo: UserInfo) = viewModel.cardProvider.loadPin(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.card.proxyNumber) ?: ""
}
