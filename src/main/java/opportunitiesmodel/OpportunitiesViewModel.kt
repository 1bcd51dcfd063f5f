/*
 * Loads the participant's opportunities into a load state and turns a selected one into a
 * navigation id, which a SingleLiveEvent delivers once. loadOpportunities must run before the list
 * has content, while onOpportunitySelected reads no stored state and can run at any time.
 */
package opportunitiesmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.ParticipantProvider
import app.loading.SingleLiveEvent
import app.repository.UserSession
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.opportunity.Opportunity
import com.dorroVel.fismobile.repository.model.opportunity.OpportunityType

/** Home's opportunities, from the participant's expanded summary; a selected one names the screen its flow starts at. */
class OpportunitiesViewModel(private val participantProvider: ParticipantProvider, private val session: UserSession) : BaseViewModel() {
    /**
     * Filled by loadOpportunities; it holds an empty list when the summary has no data or no
     * opportunities.
     */
    val opportunities = createState<List<Opportunity>>()
    /**
     * A one-shot event, so each destination is delivered once rather than replayed to a new
     * observer.
     */
    val destination = SingleLiveEvent<Int>()

    /**
     * The lambda calls the companion's two-argument function of the same name, not this method.
     */
    fun loadOpportunities() = opportunities.load(viewModelScope) { loadOpportunities(participantProvider, session) }

    fun onOpportunitySelected(opportunity: Opportunity) {
        // Opportunities whose flow belongs to no written screen yet open nothing.
        when (opportunity.type) {
            // Each supported type maps to a fragment or nested graph id; any other type, or a null
            // type, gives null and leaves destination unchanged.
            OpportunityType.ADD_EMAIL -> R.id.add_email_address_fragment
            OpportunityType.ADD_PHONE -> R.id.add_mobile_phone_fragment
            OpportunityType.ADD_INSURANCE -> R.id.insurance_carrier_graph
            OpportunityType.PRESCRIPTION_SAVINGS -> R.id.savings_opportunity_fragment
            OpportunityType.DIRECT_DEPOSIT -> R.id.opportunity_withdrawal_account_fragment
            OpportunityType.MEDICINE_CABINET -> R.id.medicine_cabinet_graph
            else -> null
        }?.let { destination.value = it }
    }

    companion object {
        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun getLocationId(opportunity: Opportunity) = opportunity.locationId

        /**
         * A null token is sent as an empty string, and a missing data or opportunities list yields
         * an empty list.
         */
        suspend fun loadOpportunities(participantProvider: ParticipantProvider, session: UserSession) =
            participantProvider.summary(session.token.orEmpty(), false, true).data?.opportunities.orEmpty()
    }
}
