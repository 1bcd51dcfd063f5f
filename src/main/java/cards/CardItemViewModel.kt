package cards

import com.dorroVel.fismobile.repository.model.cards.Card
import com.dorroVel.fismobile.repository.model.cards.CardDetails

/** One card of the list (the cards/ coroutines call it AccountValidationViewModel). */
class CardItemViewModel(val cardInfo: Card) {
    var cardDetails: CardDetails? = null
}
