package app.quanotix

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.careService.Education
import com.dorroVel.fismobile.repository.model.careService.Provider
import com.dorroVel.fismobile.repository.model.provider.Location
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier
import com.dorroVel.fismobile.repository.model.quanotix.ParticipantInsurance

/**
 * One result of a care search (a provider, a pharmacy or a provider's procedure) as the results list and the
 * details screen show it; the pharmacy searches keep their Pharmacy in [location].
 */
class QuanoTixResult {
    enum class ResultType { PROVIDER, PHARMACY, PROCEDURE }

    /** A rating that takes its value from an index. */
    class Rating : ObservableField<Double>() {
        /**
         * Sets the value directly.
         */
        fun update(value: Double) = set(value)
    }

    val location = ObservableField<Any>()
    val center = ObservableField<Any>()
    val type = ObservableField(ResultType.PROVIDER)
    /**
     * The same field as type, under another name.
     */
    val resultType get() = type
    val name = ObservableField<String>()
    val address = ObservableField<String>()
    val distance = ObservableField<Double>()
    val rating = ObservableField<Double>()
    val categories = ObservableField<List<String>>()
    val educations = ObservableField<List<Education>>()
    val languages = ObservableField<List<String>>()
    val age = ObservableField<Int>()
    val insurances = ObservableField<List<InsuranceCarrier>>()
    val selectedInsurance = ObservableField<InsuranceCarrier>()
    val hasAcceptedInsurance = ObservableBoolean()
    val canAddInsurance = ObservableBoolean()
    val isLoaded = ObservableBoolean()
    val selectedLocation = ObservableField<Location>()
    val cost = ObservableField<String>()
    /**
     * The same field as cost, under another name.
     */
    val costLabel get() = cost
    var costIndex = 0.0
    val experienceVisible = ObservableBoolean()
    val experienceRating = Rating()
    val procedureVisible = ObservableBoolean()
    var locations: List<Location> = emptyList()

    /**
     * True only with two or more locations, since the first is already shown.
     */
    fun hasOtherLocations() = locations.size > 1

    companion object {
        /** The provider as a result: [speciality] (the display searched for) leads its categories; in network when it takes [insurance]'s carrier. */
        fun create(provider: Provider, speciality: Any?, insurance: ParticipantInsurance?) = QuanoTixResult().apply {
            name.set(provider.name)
            locations = provider.locations.orEmpty()
            // Null when the provider has no locations.
            selectedLocation.set(locations.firstOrNull())
            address.set(locations.firstOrNull()?.address)
            distance.set(provider.distance)
            rating.set(provider.rating)
            // The searched display goes first and duplicates drop: "Cardiology" with [Cardiology,
            // Surgery] gives [Cardiology, Surgery].
            categories.set((listOfNotNull(speciality?.toString()) + provider.specialities.orEmpty()).distinct())
            educations.set(provider.educations)
            languages.set(provider.languages)
            age.set(provider.age)
            // Stays null, not empty, when the provider lists no insurances.
            insurances.set(provider.insurances?.map { InsuranceCarrier(it) })
            val carrier = insurance?.carrierName
            selectedInsurance.set(carrier?.let { InsuranceCarrier(it) })
            // In network only on an exact name match with one of the provider's carriers; no
            // participant insurance means not.
            hasAcceptedInsurance.set(carrier != null && carrier in provider.insurances.orEmpty())
            // Adding is offered only when the participant has no insurance.
            canAddInsurance.set(insurance == null)
            // Set last, after every field is filled.
            isLoaded.set(true)
        }
    }
}
