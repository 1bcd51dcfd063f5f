/*
 * Empties the participant's prescriptions in three steps. It adds one placeholder prescription,
 * reloads the participant, and then deletes every prescription that reload returns, one call at a
 * time in list order.
 */
package app.viewmodel.medicinecabinet

import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.Prescription

/**
 * Reset the current participant by removing all of its prescriptions.
 */
suspend fun MedicineCabinetViewModel.resetParticipantCoroutine() {
    // The placeholder has a price of 0.0, one day and a drug with every field null.
    participantDataSource.addPrescription(
        Prescription(0.0, 1, Drug(null, null, null, null, null, null, null, null, null, null, null))
    )
    val participant =
        participantDataSource.getParticipant()
    participant.apply {
        // A null prescription list deletes nothing.
        prescriptions?.forEach {
            participantDataSource.deletePrescription(it.id ?: "")
        }
    }
}
