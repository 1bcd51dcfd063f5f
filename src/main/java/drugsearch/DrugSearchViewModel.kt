package drugsearch

import androidx.databinding.ObservableField
import app.base.BaseViewModel
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing

class DrugSearchViewModel : BaseViewModel() {
    class Savings : ObservableField<DrugPricing>() {
        val value: DrugPricing? get() = get()
        fun current(): DrugPricing? = get()
        fun peekContent(): DrugPricing? = get()
    }

    val titleAppBar = ObservableField<String>()
    val selectedPharmacy = ObservableField<PharmacyDetails>()
    val savings = Savings()
    val mResults get() = savings
}
