/*
 * Holds the fields of a prescription the user is adding or editing as observable values for data
 * binding, and turns them into a Prescription. Submit is enabled only while the price is above
 * zero and the days text is not blank.
 */
package app.viewmodel.medicinecabinet

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.Prescription

/**
 * Represents a current state of manually creating prescription by end user.
 */
data class MedicineCabinetPrescription(

    var actionMode: PrescriptionEditMode =
        PrescriptionEditMode.ADD,

    var prescriptionId: String? =
        null,

    val prescriptionDrug: ObservableField<Drug> =
        ObservableField(),

    val prescriptionPrice: ObservableDouble =
        ObservableDouble(),

    val prescriptionDays: ObservableField<String> =
        ObservableField(),

    val isGenericDrug: ObservableBoolean =
        ObservableBoolean(),

    // Recomputed whenever the price or the days change
    val isSubmitEnabled: ObservableBoolean =
        object : ObservableBoolean(prescriptionPrice, prescriptionDays) {
            /**
             * Example: a price of 4.5 with days "30" gives true, while a price of 0 or days " "
             * gives false.
             */
            override fun get(): Boolean =
                prescriptionPrice.get() > 0 && !prescriptionDays.get().isNullOrBlank()
        }
) {

    fun toPrescription(): Prescription? {
        // Without a chosen drug there is nothing to build, so the result is null.
        val drug = prescriptionDrug.get() ?: return null
        val isGeneric = isGenericDrug.get()
        // The brand is replaced by "Generic" or "Brand" according to isGenericDrug, not kept from
        // the chosen drug.
        val updatedDrug = drug.copy(brand = if (isGeneric) "Generic" else "Brand")
        val id = prescriptionId
        // Days that don't parse as an integer, such as "30 days", become 0. prescriptionId is
        // passed as is and stays null unless it was set.
        return Prescription(
            prescriptionPrice.get(),
            prescriptionDays.get()?.toIntOrNull() ?: 0,
            updatedDrug,
            id = id
        )
    }
}
