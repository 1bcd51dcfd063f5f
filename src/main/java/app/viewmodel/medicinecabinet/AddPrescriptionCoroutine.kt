package app.viewmodel.medicinecabinet

import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import com.dorroVel.fismobile.repository.model.drugs.Prescription

/**
 * Adds a prescription and then loads the participant again.
 */
suspend fun MedicineCabinetViewModel.addPrescriptionCoroutine(prescription: Prescription): DrugParticipant {
    // The participant is reloaded after the add so the result includes the new prescription.
    participantDataSource.addPrescription(prescription)
    return participantDataSource.getParticipant()
}
