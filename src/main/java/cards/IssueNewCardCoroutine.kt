/*
 * Issues a card through the card provider for the user, using the card number fixed at
 * construction.
 */
package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo

class IssueNewCardCoroutine(private val viewModel: CardsViewModel, private val newCardNumber: String) {
    suspend operator fun invoke(userInfo: UserInfo) {
        viewModel.cardProvider.issueCard(userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId, newCardNumber)
    }
}
