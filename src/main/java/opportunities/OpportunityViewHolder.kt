/*
 * Shows one opportunity as a single text row and, on a tap, passes it to ActivityClickHandler kind
 * 9 together with this holder, which carries the shared view model. The title is looked up by the
 * type's enum ordinal, so the string array's order must match OpportunityType's declaration order.
 */
package opportunities

import accountactivity.ActivityClickHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.opportunity.Opportunity
import com.dorroVel.fismobile.repository.model.opportunity.OpportunityType
import opportunitiesmodel.OpportunitiesViewModel

/** One opportunity of home's list: its title; a tap opens its flow. */
class OpportunityViewHolder(parent: ViewGroup, @JvmField val viewModel: OpportunitiesViewModel) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)) {

    private val titles = itemView.resources.getStringArray(R.array.opportunity_titles)

    fun bind(opportunity: Opportunity) {
        // A null type gives an empty title; an ordinal past the end of the array throws.
        val title = opportunity.type?.let { titles[it.ordinal] }.orEmpty()
        (itemView as TextView).text = title
        // A new listener is set on each bind, so a recycled row opens the opportunity it now
        // shows.
        itemView.setOnClickListener(ActivityClickHandler(9, opportunity, this))
    }

    /** The event label's branch in ActivityClickHandler 9 for each type, by ordinal. */
    object WhenMappings {
        /**
         * Entry i holds i + 2; for example, the type with ordinal 0 maps to branch 2.
         */
        @JvmField
        val `$SwitchMap$com$dorroVel$fismobile$repository$model$opportunity$OpportunityType` = IntArray(OpportunityType.values().size) { it + 2 }
    }
}
