/*
 * Defines four FrameLayouts for a provider screen. Each inflates its own layout into itself and
 * wraps the result in a nested Binding, which looks up every child by id once, at construction.
 * The main tile's Binding also gives its phones and categories lists their adapters; the locations
 * list gets none here. The insurances view can open the insurance carrier graph through the host
 * activity, passing a button title resource and the find-care graph to return to.
 */
package com.dorroVel.fismobile.view.quanoTix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.loading.ViewExtensions
import app.ui.locations.QuanoTixCategoriesAdapter
import app.ui.locations.QuanoTixPhonesAdapter
import com.dorroVel.fismobile.R

// The provider screen's parts (QuanoTixProviderBinding): each inflates its layout and finds its views in `binding`.

/** The provider's tile: name, cost, rating, distance, network, address with directions, phones, locations and categories. */
class QuanoTixMainTileView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Every id must be in the inflated layout. Each property is a non-null Kotlin type, so a
     * missing view makes construction throw.
     */
    class Binding(root: View) {
        val name: TextView = root.findViewById(R.id.name)
        val cost: TextView = root.findViewById(R.id.cost)
        val rating: RatingBar = root.findViewById(R.id.rating)
        val distance: TextView = root.findViewById(R.id.distance)
        val inNetworkWrapper: View = root.findViewById(R.id.in_network_wrapper)
        val directionsWrapper: View = root.findViewById(R.id.directions_wrapper)
        val address: TextView = root.findViewById(R.id.address)
        val getDirections: View = root.findViewById(R.id.get_directions)
        val phonesWrapper: View = root.findViewById(R.id.phones_wrapper)
        val phonesTitle: TextView = root.findViewById(R.id.phones_title)
        /**
         * The list gets a new QuanoTixPhonesAdapter at construction; callers reach it through the
         * list's adapter property.
         */
        val phonesList: RecyclerView = root.findViewById<RecyclerView>(R.id.phones_list).apply { adapter = QuanoTixPhonesAdapter() }
        val locationsWrapper: View = root.findViewById(R.id.locations_wrapper)
        val seeOtherLocations: View = root.findViewById(R.id.see_other_locations)
        /**
         * Same for categories: a new QuanoTixCategoriesAdapter is set once here.
         */
        val categoriesList: RecyclerView = root.findViewById<RecyclerView>(R.id.categories_list).apply { adapter = QuanoTixCategoriesAdapter() }
        val showMoreCategories: View = root.findViewById(R.id.show_more_categories)
    }

    /**
     * View.inflate with this view as root attaches the layout and returns this view, so Binding
     * searches from here.
     */
    val binding = Binding(inflate(context, R.layout.view_quanotix_main_tile, this))
}

/** Whether the provider takes the participant's insurance, or adding one. */
class QuanoTixInsurancesView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * All four ids must be in view_quanotix_insurances, or construction throws.
     */
    class Binding(root: View) {
        val acceptedInsuranceNameWrapper: View = root.findViewById(R.id.accepted_insurance_name_wrapper)
        val acceptedInsuranceName: TextView = root.findViewById(R.id.accepted_insurance_name)
        val addInsurance: View = root.findViewById(R.id.add_insurance)
        val selectInsurance: View = root.findViewById(R.id.select_insurance)
    }

    val binding = Binding(inflate(context, R.layout.view_quanotix_insurances, this))

    /** Opens the insurance search, which comes back to find care. */
    fun addInsurance() = ViewExtensions.requireActivity(this).navigateTo(R.id.insurance_carrier_graph,
        bundleOf("buttonTitle" to R.string.find_care_back_to_find_care, "returnDirection" to R.id.find_care_graph))
}

/** The provider's education, languages, age and hospital affiliations. */
class QuanoTixProviderDetailsView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * All eight ids must be in view_quanotix_provider_details, or construction throws.
     */
    class Binding(root: View) {
        val educationWrapper: View = root.findViewById(R.id.education_wrapper)
        val education: TextView = root.findViewById(R.id.education)
        val languagesWrapper: View = root.findViewById(R.id.languages_wrapper)
        val languages: TextView = root.findViewById(R.id.languages)
        val ageWrapper: View = root.findViewById(R.id.age_wrapper)
        val age: TextView = root.findViewById(R.id.age)
        val hospitalAffiliationsWrapper: View = root.findViewById(R.id.hospital_affiliations_wrapper)
        val hospitalAffiliations: TextView = root.findViewById(R.id.hospital_affiliations)
    }

    val binding = Binding(inflate(context, R.layout.view_quanotix_provider_details, this))
}

/** The provider's locations, each with directions and phones. */
class QuanoTixProviderLocationsView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(root: View) {
        /**
         * No adapter is set here, so the list shows nothing until a caller gives it one.
         */
        val locationsList: RecyclerView = root.findViewById(R.id.locations_list)
    }

    val binding = Binding(inflate(context, R.layout.view_quanotix_provider_locations, this))
}
