/*
 * Exercises the participant's prescriptions and summary, plus the drug, pharmacy and conditions
 * lookups, against BackendRule's data. A drug found by a partial name is added as a prescription,
 * its days are changed, and the list is read back.
 */
package app.employee

import app.repository.UserSession
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CareProvidersTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun participantKeepsPrescriptionsAndSummarizesOpportunities() = runBlocking {
        backend.signIn()
        val participants = backend.get<ParticipantProvider>()
        val drug = backend.get<DrugsProvider>().searchDrugs("amoxi").single()
        // The add returns the stored copy with its id, which the update needs.
        val added = participants.addPrescription(Prescription(9.0, 10, drug))
        participants.updatePrescription(added.id!!, added.copy(days = 20))
        // 30 belongs to a prescription already on file, and 20 is the one just updated.
        assertEquals(listOf(30, 20), participants.getParticipant().prescriptions!!.map { it.days })
        // The summary call needs the session token that signIn set.
        val summary = participants.summary(backend.get<UserSession>().token!!, false, true)
        assertEquals(6, summary.summary.opportunityCount)
        assertEquals("P1001", summary.participantId)
        // The expected order shows the results are not sorted by id.
        assertEquals(listOf("PH1", "PH4", "PH2"), backend.get<PharmacyProvider>().searchPharmacies("60601", 100, null, 5).map { it.id })
        assertEquals(3, backend.get<ConditionsProvider>().getVendorConditions().size)
    }
}
