package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadDetailsCoroutine(private val viewModel: CardsViewModel, private val card: AccountValidationViewModel) {
    /**
     * Details are looked up by the card's proxy number within the user's tpa, employer and
     * employee.
     */
    suspend operator fun invoke(userInfo: UserInfo) = viewModel.cardProvider.loadDetails(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.cardInfo.proxyNumber)
}
