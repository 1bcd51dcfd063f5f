/*
 * Loads card reissue text from the card provider, keyed only by the user's tpaId.
 */
package cards

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadCardReissueTextCoroutine(private val viewModel: CardsViewModel) {
    suspend operator fun invoke(userInfo: UserInfo) = viewModel.cardProvider.loadCardReissueText(userInfo.tpaId)
}
