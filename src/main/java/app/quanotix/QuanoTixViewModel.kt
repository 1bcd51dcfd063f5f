package app.quanotix

import android.app.Application
import android.location.Location
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.employee.ParticipantProvider
import app.loading.LoadableRequest
import camera.pipeline.MultiCallback
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.api.service.ApiQuanoTixService
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment.CareType
import com.dorroVel.fismobile.repository.model.careService.CareServiceCostEstimate
import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import device.LocationStandIn
import lambdas.ValueAction
import viewmodel.ProviderListItem
import java.util.Locale

/** The find care screens' state (activity-scoped): what is searched where, the results and the result shown. */
class QuanoTixViewModel(
    application: Application,
    val participantProvider: ParticipantProvider,
    val quanoTixService: ApiQuanoTixService,
) : AndroidViewModel(application) {
    class ProviderFilter {
        val fullAddress = ObservableField<String>()
    }

    /** A search's answer: [results] found within [foundRadius] miles of [location], [radius] having been asked for. */
    class ProvidersResult(val radius: Int, val foundRadius: Int, val location: String, val results: List<QuanoTixResult>)

    val searchType = ObservableField<CareType>()
    /**
     * The same field as searchType, under another name.
     */
    val type get() = searchType
    /** The speciality or procedure chosen: its uuid and display. */
    val selectedCareType = ObservableField<Pair<String, String>>()
    /** Where the search form looks (a zip, a city or "latitude,longitude"); [searchedLocation] is where the last search looked. */
    val location = ObservableField<String>()
    val searchedLocation = MutableLiveData<String>()
    /**
     * Held as text, in miles, starting at 10; SearchFormObserver replaces it with the distance
     * chosen.
     */
    val radius = ObservableField("10")
    val uiStateProviderFilter = ProviderFilter()
    val selectedProvider = ObservableField<ProviderListItem>()
    /**
     * The same field as selectedProvider, under another name.
     */
    val result get() = selectedProvider
    val title = ObservableField<String>()
    val search = LoadableRequest<Pair<ProvidersResult, CareServiceCostEstimate?>>()
    val careTypes = LoadableRequest<Map<String, String>>()
    val located = LoadableRequest<String>()

    /** Searches near the filter's address, or near the form's location when the filter has none. */
    fun searchQuanoTixProvider() {
        // A blank filter address falls back to the form's location, which may itself be unset.
        searchedLocation.value = uiStateProviderFilter.fullAddress.get().orEmpty().ifBlank { location.get() }
        // The chosen care type's display, or primary care when none is chosen.
        title.set(selectedCareType.get()?.second ?: getApplication<Application>().getString(R.string.find_care_primary_care))
        search.launch(viewModelScope, FindProvidersContinuation(this)::invoke)
    }

    /** The specialities or procedures (display by uuid) matching [query], as the search type asks. */
    fun searchCareTypes(query: String) = careTypes.loadInScope(viewModelScope,
        if (type.get() == CareType.PROCEDURE) GetProceduresContinuation(query, this)::invoke else GetSpecialitiesContinuation(query, this)::invoke)

    /** Sets where to search: the device's last known location, or (on [reset], or with none known) the participant's zip. */
    fun findLocation(reset: Boolean) {
        // reset skips the device and goes straight to the participant's zip.
        if (reset) return locate(null)
        // A null location from the device falls back to the zip.
        LocationStandIn.lastLocation(getApplication()).addOnSuccessListener(MultiCallback(0, ValueAction { locate(it as Location?) }))
    }

    /**
     * Locale.US keeps a dot as the decimal separator: 40.712776, -74.005974 gives
     * "40.7128,-74.0060". The result also becomes the form's location.
     */
    private fun locate(device: Location?) = located.loadInScope(viewModelScope) {
        (device?.let { "%.4f,%.4f".format(Locale.US, it.latitude, it.longitude) }
            ?: (GetParticipantContinuation(this).invoke() as DrugParticipant).zip.orEmpty()).also { location.set(it) }
    }
}
