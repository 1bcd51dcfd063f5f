package app.viewmodel.medicinecabinet

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.ParticipantProvider
import app.employee.PharmacyProvider
import app.quanotix.QuanoTixResult
import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy

/** The medicine cabinet's screens: the participant's prescriptions and pharmacy, the prescription form, pharmacy searches. */
class MedicineCabinetViewModel(val participantDataSource: ParticipantProvider, private val pharmacyProvider: PharmacyProvider) : BaseViewModel() {
    var form = MedicineCabinetPrescription()
    /**
     * state and form are the same object; replacing form changes what state returns.
     */
    val state get() = form
    /** The writes (add, modify, delete, reset, pharmacy): each result is delivered once. */
    val launcher = createEvent<Any?>()
    val participant = createState<DrugParticipant>()
    val pharmacies = createState<List<Pharmacy>>()
    var prescription: Prescription? = null
    /**
     * Reads prescription, so it follows every reassignment of it.
     */
    val mPrescription get() = prescription
    /** The radius (miles) of the cabinet's drug price searches. */
    val selectedRadius = ObservableField("10")
    /** The radius (miles) of the pharmacy searches. */
    val radius = ObservableField("10")
    /** The pharmacy picked in the name search (its location is the Pharmacy). */
    val selectedProvider = ObservableField<QuanoTixResult>()

    fun loadParticipant() = participant.load(viewModelScope) { loadParticipantCoroutine() }

    fun deletePrescription(id: String) = launcher.launch(viewModelScope) { deletePrescriptionCoroutine(id) }

    fun reset() = launcher.launch(viewModelScope) { resetParticipantCoroutine() }

    fun setPharmacy(pharmacy: Pharmacy) = launcher.launch(viewModelScope) { participantDataSource.setPharmacy(pharmacy) }

    /** Pharmacies within [radius] of the participant's zip, those whose name holds [name] if given. */
    fun searchPharmacies(name: String?) = pharmacies.load(viewModelScope) {
        // Uses the loaded participant when there is one, else fetches it; a null zip is passed on
        // as empty.
        val zip = (participant.getValue() ?: participantDataSource.getParticipant()).zip.orEmpty()
        // radius must hold an integer: null throws on !! and a non-number throws
        // NumberFormatException, both inside the load.
        pharmacyProvider.searchPharmacies(zip, radius.get()!!.toInt(), name, 20)
    }
}
