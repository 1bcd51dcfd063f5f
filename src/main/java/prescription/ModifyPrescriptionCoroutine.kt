/*
 * A suspend function object that first awaits the prescription update and then reloads the
 * participant. The reload starts only after the update call returns, and its result is what invoke
 * returns.
 */
package prescription

import app.viewmodel.medicinecabinet.MedicineCabinetViewModel
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** Saves the edited prescription under its id, then loads the participant again. */
class ModifyPrescriptionCoroutine(val viewModel: MedicineCabinetViewModel, val prescription: Prescription) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? {
        // A null id is sent as an empty string; the userInfo argument is not used.
        viewModel.participantDataSource.updatePrescription(prescription.id.orEmpty(), prescription)
        return viewModel.participantDataSource.getParticipant()
    }
}
