package app.viewmodel.medicinecabinet

import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.loading.LoadableRequest
import app.quanotix.QuanoTixResult
import com.dorroVel.fismobile.repository.model.drugs.Prescription

class MedicineCabinetViewModel : BaseViewModel() {
    val form = MedicineCabinetPrescription()
    val state get() = form
    val launcher = LoadableRequest<Any?>()
    var prescription: Prescription? = null
    val mPrescription get() = prescription
    val selectedRadius = ObservableField<String>()
    val radius = ObservableField<String>()
    val selectedProvider = ObservableField<QuanoTixResult>()

    fun deletePrescription(id: String) {}
}
