/*
 * Rows are (label, payload) pairs. showCarriers groups carriers by group name, or by display name
 * when there is none. A group with one carrier becomes a (display name, carrier) row, and a larger
 * group becomes a (group name, carrier list) row. requestInsuranceProvidersList shows map entries
 * as they are. Taps pass the row's pair to DispatchingClickListener with SELECT_PROVIDER.
 */
package insurance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier
import quanotix.InsuranceSearchViewModel

/** The carriers found: each a (name, carrier) or a (group name, its carriers) row; a tap picks the carrier or lists the group. */
class InsuranceProviderAdapter(val viewModel: InsuranceSearchViewModel) : RecyclerView.Adapter<InsuranceProviderViewHolder>() {
    private var items = emptyList<Pair<String, Any>>()

    /**
     * Carriers A and B in group G and ungrouped C give the rows (G, [A, B]) and (C's name, C), in
     * first-seen order as groupBy keeps it.
     */
    fun showCarriers(carriers: List<InsuranceCarrier>) = show(carriers.groupBy { it.group ?: it.displayName.orEmpty() }
        .map { (group, members) -> if (members.size == 1) members[0].displayName.orEmpty() to members[0] else group to members })

    fun requestInsuranceProvidersList(carriers: Map<String, InsuranceCarrier>) = show(carriers.toList())

    private fun show(items: List<Pair<String, Any>>) {
        this.items = items
        // Redraws the whole list; there is no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InsuranceProviderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))

    override fun onBindViewHolder(holder: InsuranceProviderViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].first
        holder.itemView.setOnClickListener(DispatchingClickListener(DispatchingClickListener.SELECT_PROVIDER, items[position], this, holder))
    }
}

class InsuranceProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
