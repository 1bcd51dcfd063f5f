package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo
import cards.CardItemViewModel as AccountValidationViewModel

class LoadPinCoroutine(private val viewModel: CardsViewModel, private val card: AccountValidationViewModel) {
    /**
     * A null pin from the provider becomes an empty string, so callers never receive null.
     */
    suspend operator fun invoke(userInfo: UserInfo) = viewModel.cardProvider.loadPin(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.cardInfo.proxyNumber) ?: ""
}
