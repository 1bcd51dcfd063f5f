/*
 * Inflates fragment_cards and holds its three views, each found once by id when the binding is
 * built. The fields and the inflate method are exposed directly to Java callers.
 */
package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R

/** The cards screen (fragment_cards): the list, its empty text and the request button. */
class FragmentCardsBinding private constructor(val root: View) {
    /**
     * All three types are non-null, so a missing id fails at construction rather than on first
     * use.
     */
    @JvmField val cardsList: RecyclerView = root.findViewById(R.id.cards_list)
    @JvmField val cardsEmptyText: TextView = root.findViewById(R.id.cards_empty_text)
    @JvmField val requestCardButton: View = root.findViewById(R.id.request_card_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentCardsBinding(inflater.inflate(R.layout.fragment_cards, parent, attach))
    }
}
