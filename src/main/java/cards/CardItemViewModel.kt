package cards

import com.dorroVel.fismobile.repository.model.cards.Card
import com.dorroVel.fismobile.repository.model.cards.CardDetails
import java.io.Serializable

/** One card of the list: its details once opened, and whether they show. */
class CardItemViewModel(@JvmField val card: Card) : Serializable {
    /**
     * Stays null until set. Saving this Serializable object needs card and any set details to be
     * serializable too.
     */
    @JvmField var details: CardDetails? = null
    @JvmField var showDetails = false
}
