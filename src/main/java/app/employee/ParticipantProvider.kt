/*
 * Adapts ParticipantService calls to the app's model types. Each method converts its argument with
 * a to-API extension, awaits the suspending service call, and maps the reply back to a model. The
 * two summary methods also build an OpportunitySummary and a participant id from HTTP response
 * headers. The injected service is the only state the class holds.
 */
package app.employee

import com.dorroVel.fismobile.api.sma_service.ParticipantService
import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.drugs.toApiPrescription
import com.dorroVel.fismobile.repository.model.drugs.toApiParticipant
import com.dorroVel.fismobile.repository.model.drugs.toParticipant
import com.dorroVel.fismobile.repository.model.drugs.toPrescription
import com.dorroVel.fismobile.repository.model.quanotix.ParticipantInsurance
import com.dorroVel.fismobile.repository.model.quanotix.toApiParticipantInsurance
import com.dorroVel.fismobile.repository.model.opportunity.OpportunitySummary
import com.dorroVel.fismobile.repository.model.opportunity.OpportunitySummaryResponse
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import com.dorroVel.fismobile.repository.model.pharmacy.toApiPharmacy

class ParticipantProvider(private val service: ParticipantService) {

    suspend fun getParticipant(): DrugParticipant {
        return service.getParticipant().toParticipant()
    }

    /**
     * The returned participant is whatever the service sends back, converted again, so callers
     * should use it rather than the instance they passed in.
     */
    suspend fun updateParticipant(participant: DrugParticipant): DrugParticipant {
        return service.updateParticipant(participant.toApiParticipant()).toParticipant()
    }

    /**
     * Setting a pharmacy or insurance returns the whole participant, not just the changed part.
     */
    suspend fun setPharmacy(pharmacy: Pharmacy): DrugParticipant {
        val apiPharmacy = pharmacy.toApiPharmacy()
        return service.setPharmacy(apiPharmacy).toParticipant()
    }

    suspend fun setInsurance(insurance: ParticipantInsurance): DrugParticipant {
        return service.setInsurance(insurance.toApiParticipantInsurance()).toParticipant()
    }

    suspend fun addPrescription(prescription: Prescription): Prescription {
        return service.addPrescription(prescription.toApiPrescription()).toPrescription()
    }

    /**
     * The id is sent separately from the converted prescription, so the prescription's own fields
     * do not pick the record to update.
     */
    suspend fun updatePrescription(id: String, prescription: Prescription): Prescription {
        return service.updatePrescription(id, prescription.toApiPrescription()).toPrescription()
    }

    suspend fun deletePrescription(id: String) = service.deletePrescription(id)

    /** The funding calculator's data (conditions, cost and HSA balance estimates) of the participant. */
    suspend fun galriDexData(participantId: String) = service.galriDexData(participantId)

    /**
     * A null body (for example an empty reply) gives a null participant instead of throwing, so
     * the headers are still read.
     */
    suspend fun summary(accessToken: String, utilizeCacheData: Boolean, isExpanded: Boolean): OpportunitySummaryResponse<DrugParticipant?> {
        val result = service.summary(accessToken, utilizeCacheData, isExpanded)
        val participant = result.body()?.let {
            it.toParticipant()
        }

        // Missing numeric headers become 0 and missing text headers become empty. For example,
        // X-Score "42" with no X-OpportunityCount gives score 42 and opportunityCount 0. A
        // non-numeric value makes toInt() throw NumberFormatException.
        val opportunitySummary = result.raw().headers.let {
            OpportunitySummary(
                score = it["X-Score"]?.toInt() ?: 0,
                opportunityCount = it["X-OpportunityCount"]?.toInt() ?: 0,
                tpaAaid = it["X-TpaAaid"].orEmpty(),
                tpaUtmSource = it["X-TpaUtmSource"].orEmpty()
            )
        }

        // A missing X-ParticipantId header gives an empty string rather than null.
        val participantId = result.raw().headers["X-ParticipantId"] ?: ""
        return OpportunitySummaryResponse(participant, opportunitySummary, participantId)
    }

    /**
     * The body is passed through as an unconverted String. The header parsing repeats that of
     * summary, so a renamed header must be changed in both places.
     */
    suspend fun summaryInSession(accessToken: String, isExpanded: Boolean): OpportunitySummaryResponse<String?> {
        val result = service.summaryInSession(accessToken, isExpanded)

        val opportunitySummary = result.raw().headers.let {
            OpportunitySummary(
                score = it["X-Score"]?.toInt() ?: 0,
                opportunityCount = it["X-OpportunityCount"]?.toInt() ?: 0,
                tpaAaid = it["X-TpaAaid"].orEmpty(),
                tpaUtmSource = it["X-TpaUtmSource"].orEmpty()
            )
        }

        val participantId = result.raw().headers["X-ParticipantId"] ?: ""

        return OpportunitySummaryResponse(result.body(), opportunitySummary, participantId)
    }
}
