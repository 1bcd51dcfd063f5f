package cardstatus

import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.cards.CardStatus

/** The colour a card's status shows in (its icon and status text). */
object CardStatusStyles {
    @JvmStatic
    fun colorRes(status: CardStatus) = when (status) {
        CardStatus.NEW -> R.color.card_status_new
        CardStatus.ACTIVE -> R.color.card_status_active
        CardStatus.ALL, CardStatus.TEMP_INACTIVE, CardStatus.PERM_INACTIVE -> R.color.card_status_inactive
        CardStatus.LOST_STOLEN -> R.color.card_status_lost_stolen
    }
}
