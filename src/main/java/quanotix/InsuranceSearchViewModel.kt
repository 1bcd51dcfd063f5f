package quanotix

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.ParticipantProvider
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.api.service.ApiCareService
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier

/** The insurance flow (insurance_carrier_graph): the carrier search, the carrier picked, and its save to the participant (ConfirmInsuranceSaveJob). */
class InsuranceSearchViewModel(private val careService: ApiCareService, val participantProvider: ParticipantProvider) : BaseViewModel() {
    /**
     * The only action, and the default below.
     */
    enum class MatchInsuranceAction { SEARCH_INSURANCE }

    var matchInsuranceAction = MatchInsuranceAction.SEARCH_INSURANCE
    val searchInsuranceProviders = ObservableField<String>()
    // The name of the carrier group being listed.
    val originalInsuranceProviderList = ObservableField<Any>()
    /**
     * The carrier the save stores; it is empty until one is picked.
     */
    val selectedInsuranceCarrier = ObservableField<InsuranceCarrier>()
    val carriers = createState<List<InsuranceCarrier>>()
    val saveAction = createEvent<Unit>()

    /**
     * An empty search field searches with an empty string, not with nothing.
     */
    fun search() = carriers.loadInScope(viewModelScope) { careService.insuranceCarriers(searchInsuranceProviders.get().orEmpty()) }

    /** Leaves the flow, back to the screen that opened it. */
    fun navigate(navController: NavController) = navController.popBackStack(R.id.insurance_carrier_graph, true)

    /** From the confirmation back to the search, to pick another carrier. */
    fun onContinue(navController: NavController) = navController.navigateUp()
}
