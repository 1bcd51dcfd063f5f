/*
 * Inflates view_card_item, finds its views once by id, and fills the summary text, the details
 * text and the status label from the card item model. Set vm and then call executePendingBindings.
 * The details text prefers the server's loaded details and falls back field by field to the card's
 * own values.
 */
package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.cards.ui.CardStatusViews
import cards.CardItemViewModel
import com.dorroVel.fismobile.R

/** A card row (view_card_item): its summary (cover), its details and the action buttons, bound to [vm]. */
class ViewCardItemBinding private constructor(val root: View) {
    @JvmField val cartItemContainer: CardView = root.findViewById(R.id.cart_item_container)
    @JvmField val cardSummaryLayout: LinearLayout = root.findViewById(R.id.card_summary_layout)
    @JvmField val cardDetailsLayout: LinearLayout = root.findViewById(R.id.card_details_layout)
    @JvmField val cardStatusIcon: ImageView = root.findViewById(R.id.card_status_icon)
    @JvmField val cardDetailsTitle: View = root.findViewById(R.id.card_details_title)
    @JvmField val cardDetailsCardStatus: TextView = root.findViewById(R.id.card_details_card_status)
    @JvmField val cardItemIssueNew: Button = root.findViewById(R.id.card_item_issue_new)
    @JvmField val cardItemActivate: Button = root.findViewById(R.id.card_item_activate)
    @JvmField val cardItemViewPin: Button = root.findViewById(R.id.card_item_view_pin)
    @JvmField val cardItemLostStolen: Button = root.findViewById(R.id.card_item_lost_stolen)
    /**
     * Private, because only executePendingBindings writes these two texts.
     */
    private val summaryText: TextView = root.findViewById(R.id.card_summary_text)
    private val detailsText: TextView = root.findViewById(R.id.card_details_text)
    @JvmField var vm: CardItemViewModel? = null

    fun setVm(vm: CardItemViewModel?) {
        // Only stores the model; nothing is shown until executePendingBindings runs.
        this.vm = vm
    }

    /** Shows [vm]: the holder and the number's last digits on the cover, the server's details once loaded. */
    fun executePendingBindings() {
        // With no vm or no card, the method returns and the views keep their previous text.
        val card = vm?.card ?: return
        val details = vm?.details
        // takeLast(4) returns the whole string when the number is shorter than four characters;
        // for example, 1234567890 shows 7890.
        summaryText.text = root.context.getString(R.string.card_summary, card.cardHolder, card.cardNumber.takeLast(4))
        // Each field falls back on its own: details carrying only an expiration show the card's
        // number and holder with that expiration.
        detailsText.text = root.context.getString(R.string.card_details,
            details?.cardNumber ?: card.cardNumber, details?.expiration ?: card.expiration, details?.cardHolder ?: card.cardHolder)
        // The status comes from the card, never from the loaded details.
        CardStatusViews.bindStatusText(cardDetailsCardStatus, card.status)
    }

    companion object {
        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ViewCardItemBinding(inflater.inflate(R.layout.view_card_item, parent, attach))
    }
}
