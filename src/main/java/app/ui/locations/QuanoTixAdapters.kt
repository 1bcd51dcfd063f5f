package app.ui.locations

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loading.ViewExtensions
import com.dorroVel.fismobile.repository.model.provider.Location
import com.dorroVel.fismobile.view.quanoTix.QuanoTixInsurancesView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixProviderLocationsView
import util.ExternalLinks

/** A phone number's tap: hands the number to [onClick]. */
class PhoneClickListener(val onClick: (String) -> Unit)

/** Dials [phone] from [view]'s screen. */
fun dial(view: View, phone: String) = view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

/** One text row of the care lists. */
class TextRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {
    fun bind(text: String, onClick: ((String) -> Unit)?) = (itemView as TextView).let { row ->
        row.text = text
        // A null onClick clears the listener, so a recycled row never keeps the previous row's
        // tap. The text is captured at bind time.
        row.setOnClickListener(onClick?.let { { _: View -> it(text) } })
    }
}

/** Phone numbers: a tap dials the number, or goes to [listener] when one is given. */
class QuanoTixPhonesAdapter(private val listener: PhoneClickListener? = null) : RecyclerView.Adapter<TextRowHolder>() {
    var phones: List<String> = emptyList()
    /**
     * items and phones are one property: reading or setting either touches the same list.
     */
    var items by ::phones

    override fun getItemCount() = phones.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    /**
     * With no listener, a tap dials the number from the row's own context.
     */
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) =
        holder.bind(phones[position], listener?.onClick ?: { dial(holder.itemView, it) })
}

typealias QuanoTixMainTileViewPhonesAdapter = QuanoTixPhonesAdapter

/** A provider's categories, the first [maxItems] until all are asked for. */
class QuanoTixCategoriesAdapter : RecyclerView.Adapter<TextRowHolder>() {
    var categories: List<String> = emptyList()
    var maxItems = 3

    /**
     * Caps the rows at maxItems: 5 categories with maxItems 3 show 3; fewer than maxItems show
     * them all.
     */
    override fun getItemCount() = minOf(categories.size, maxItems)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) = holder.bind(categories[position], null)
}

/** The provider screen's taps: 0 = the insurances (opens the insurance search), 1 = show all categories. */
class QuanoTixClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other kind does nothing.
        when (kind) {
            0 -> (target as QuanoTixInsurancesView).addInsurance()
            1 -> (target as QuanoTixCategoriesAdapter).run {
                // Int.MAX_VALUE lifts the cap so getItemCount falls back to categories.size. A
                // full rebind is needed because the count changed, and the tapped view hides since
                // nothing is left to show.
                maxItems = Int.MAX_VALUE
                notifyDataSetChanged()
                view.visibility = View.GONE
            }
        }
    }
}

/** A location's directions: the map at its address. */
class QuanoTixLocationSelectHandler(private val view: QuanoTixProviderLocationsView) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // A location with no address does nothing.
        location.address?.let { ExternalLinks.openMap(ViewExtensions.requireActivity(view), it) }
    }
}

/** A location's phone number: dials it. */
class QuanoTixLocationDetailHandler(private val view: QuanoTixProviderLocationsView) : (String) -> Unit {
    override fun invoke(phone: String) = dial(view, phone)
}

/** Languages as the provider screen shows them: capitalised. */
object QuanoTixTextFormatter {
    /**
     * Only the first character changes: "spanish" becomes "Spanish".
     */
    val INSTANCE: (String) -> CharSequence = { language -> language.replaceFirstChar { it.titlecase() } }
}
