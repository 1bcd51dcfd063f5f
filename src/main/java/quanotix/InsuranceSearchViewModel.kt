package quanotix

import androidx.databinding.ObservableField
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.loading.LoadableRequest
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier

class InsuranceSearchViewModel : BaseViewModel() {
    enum class MatchInsuranceAction { SEARCH_INSURANCE }

    var matchInsuranceAction = MatchInsuranceAction.SEARCH_INSURANCE
    val searchInsuranceProviders = ObservableField<String>()
    val originalInsuranceProviderList = ObservableField<Any>()
    val selectedInsuranceCarrier = ObservableField<InsuranceCarrier>()
    val saveAction = LoadableRequest<Unit>()

    fun navigate(navController: NavController) {}
    fun onContinue(navController: NavController) {}
}
