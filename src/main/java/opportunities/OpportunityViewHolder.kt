package opportunities

import analytics.AnalyticsEvents
import analytics.EventDetails
import analytics.PharmacyLocation
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.opportunity.Opportunity
import com.dorroVel.fismobile.repository.model.opportunity.OpportunityType
import opportunitiesmodel.OpportunitiesViewModel

/** One opportunity of home's list: its title; a tap opens its flow. */
class OpportunityViewHolder(parent: ViewGroup, @JvmField val viewModel: OpportunitiesViewModel) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)) {

    fun bind(opportunity: Opportunity) {
        val title = opportunity.type?.let { itemView.resources.getStringArray(R.array.opportunity_titles)[it.ordinal] }.orEmpty()
        (itemView as TextView).text = title
        // ActivityClickHandler 9 (whose label is the title), run directly while that file is out of the build.
        itemView.setOnClickListener {
            ViewExtensions.requireActivity(it).analyticsTracker.trackDetails(AnalyticsEvents.opportunityClicked,
                EventDetails(title, PharmacyLocation.fromValue(OpportunitiesViewModel.getLocationId(opportunity))))
            viewModel.onOpportunitySelected(opportunity)
        }
    }

    /** The event label's branch in ActivityClickHandler 9 for each type, by ordinal. */
    object WhenMappings {
        @JvmField
        val `$SwitchMap$com$dorroVel$fismobile$repository$model$opportunity$OpportunityType` = IntArray(OpportunityType.values().size) { it + 2 }
    }
}
