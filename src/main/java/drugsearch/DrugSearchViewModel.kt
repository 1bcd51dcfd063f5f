package drugsearch

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.DrugsProvider
import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing
import com.dorroVel.fismobile.repository.model.drugs.Prescription

/** The drug search: the drug (or the prescription it started from), its prices at pharmacies, the pricing chosen. */
class DrugSearchViewModel(private val drugsProvider: DrugsProvider) : BaseViewModel() {
    /**
     * An ObservableField exposed under the accessor names its callers use. All three return the
     * current pricing, or null before one is set.
     */
    class Savings : ObservableField<DrugPricing>() {
        val value: DrugPricing? get() = get()
        fun current(): DrugPricing? = get()
        fun peekContent(): DrugPricing? = get()
    }

    val titleAppBar = ObservableField<String>()
    val selectedPharmacy = ObservableField<PharmacyDetails>()
    /** The pricing the savings card is for. */
    val savings = Savings()
    /**
     * Another name for savings; it is the same object.
     */
    val mResults get() = savings
    var prescription: Prescription? = null
    val drug = ObservableField<Drug>()
    val drugs = createState<List<Drug>>()
    val pricing = createState<List<DrugPricing>>()

    fun searchDrugs(query: String) = drugs.load(viewModelScope) { drugsProvider.searchDrugs(query) }

    /**
     * Reads the drug when called. With no drug set, it queries with an empty id.
     */
    fun searchPrices(radius: Int) = pricing.load(viewModelScope) { drugsProvider.prices(drug.get()?.id.orEmpty(), radius) }
}
