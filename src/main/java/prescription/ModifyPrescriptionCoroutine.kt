package prescription

import app.viewmodel.medicinecabinet.MedicineCabinetViewModel
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.user.UserInfo

class ModifyPrescriptionCoroutine(val viewModel: MedicineCabinetViewModel, val prescription: Prescription) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? = TODO()
}
