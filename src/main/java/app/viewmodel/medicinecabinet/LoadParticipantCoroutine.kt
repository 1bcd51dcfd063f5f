package app.viewmodel.medicinecabinet

import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant

/**
 * Loads the current participant together with its prescriptions.
 */
suspend fun MedicineCabinetViewModel.loadParticipantCoroutine(): DrugParticipant {
    // Returns the participant as the data source currently has it.
    return participantDataSource.getParticipant()
}
