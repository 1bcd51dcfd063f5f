package app.quanotix

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment
import viewmodel.ProviderListItem

class QuanoTixViewModel(application: Application) : AndroidViewModel(application) {
    class ProviderFilter {
        val fullAddress = ObservableField<String>()
    }

    val searchType = ObservableField<QuanoTixFragment.SearchType>()
    val radius = ObservableField<String>()
    val uiStateProviderFilter = ProviderFilter()
    val bProviderData = ObservableField<ProviderListItem>()

    fun searchQuanoTixProvider() {}
    fun findLocation(reload: Boolean) {}
}
