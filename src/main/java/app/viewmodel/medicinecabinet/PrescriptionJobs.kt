/*
 * Wraps adding one prescription as a suspend job that takes the user's info, ignores it, and
 * returns the view model's result.
 */
package app.viewmodel.medicinecabinet

import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.user.UserInfo

class AddPrescriptionCoroutine(val viewModel: MedicineCabinetViewModel, val prescription: Prescription) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? = viewModel.addPrescriptionCoroutine(prescription)
}
