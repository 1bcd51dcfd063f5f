package app.viewmodel.medicinecabinet

/**
 * Call to the web service to remove a prescription.
 */
suspend fun MedicineCabinetViewModel.deletePrescriptionCoroutine(id: String) {
    // The prescription is removed on the server side by its id.
    participantDataSource.deletePrescription(id)
}
