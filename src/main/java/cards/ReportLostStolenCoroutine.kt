/*
 * Marks a card as lost or stolen through the card provider. When reissue is requested, it then
 * sends a card issue request for the same user.
 */
package cards

import com.dorroVel.fismobile.repository.model.cards.CardStatus
import com.dorroVel.fismobile.repository.model.user.UserInfo

class ReportLostStolenCoroutine(private val viewModel: ReportLostStolenCardViewModel, private val card: CardItemViewModel, private val reissueCard: Boolean) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo) {
        // The status update runs first. If it throws, no issue request is made.
        viewModel.cardProvider.updateCardStatus(userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId, card.card.proxyNumber, CardStatus.LOST_STOLEN)
        // A replacement is only issued when the card details carry a dependent id
        if (reissueCard) {
            // card.details is read when invoke runs, so null details skip the issue request with
            // no error.
            card.details?.dependentId?.let {
                viewModel.cardProvider.issueCard(userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId, it)
            }
        }
    }
}
