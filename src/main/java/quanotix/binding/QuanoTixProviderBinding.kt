/*
 * Binds a provider-search result and its view model to a screen made of a title bar, a main tile,
 * insurance, location and detail panels, and a map. Setting the view model or a change in one of
 * three observed fields ORs a bit into mDirtyFlags under a lock and asks for a rebind.
 * executeBindings then takes and clears those bits, reads title and result from the view model,
 * and updates only the views whose inputs were marked dirty. onFieldChange links the observed
 * fields to their bits, so each later change marks only its own inputs dirty.
 */
package quanotix.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.TitledLinearLayout
import com.dorroVel.fismobile.view.quanoTix.QuanoTixInsurancesView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixMainTileView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixProviderDetailsView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixProviderLocationsView
import com.google.android.gms.maps.MapView
import app.ui.locations.QuanoTixCategoriesAdapter
import app.ui.locations.QuanoTixPhonesAdapter
import app.ui.locations.QuanoTixLocationSelectHandler
import app.ui.locations.QuanoTixLocationDetailHandler
import app.ui.locations.QuanoTixClickListener
import app.ui.locations.LocationsAdapter
import app.ui.locations.QuanoTixTextFormatter
import d8.RatingUtils
import app.profile.providers.ViewClickListener
import q2.DirectionsClickListener
import app.quanotix.QuanoTixResult
import app.quanotix.QuanoTixResult.ResultType as QuanoTixResultType
import app.quanotix.QuanoTixViewModel

/**
 * The views array comes from mapBindings and holds the 11 bound views by slot; slots 1, 2, 5, 7,
 * 8, 9 and 10 go to the base class, and each is cast to the type its slot expects, so a layout
 * whose slot holds another view type fails here with a ClassCastException.
 */
class QuanoTixProviderBinding private constructor(bindingComponent: DataBindingComponent, root: View, views: Array<Any?>) : QuanoTixBindingBase(
    bindingComponent,
    root,
    views[10] as Button,
    views[7] as QuanoTixInsurancesView,
    views[5] as QuanoTixProviderLocationsView,
    views[1] as QuanoTixMainTileView,
    views[9] as MapView,
    views[2] as FrameLayout,
    views[8] as NestedScrollView
) {

    /**
     * The slots not passed to the base class (0, 3, 4 and 6) are kept as fields on this class.
     */
    val titleLayout: TitledLinearLayout = views[0] as TitledLinearLayout
    val providerDetailsView: QuanoTixProviderDetailsView = views[3] as QuanoTixProviderDetailsView
    val listWrapper: FrameLayout = views[4] as FrameLayout
    val tileWrapper: FrameLayout = views[6] as FrameLayout
    /**
     * Starts with every bit set, but the init block replaces this with 16 through invalidateAll
     * before any binding runs.
     */
    var mDirtyFlags: Long = -1

    constructor(root: View, bindingComponent: DataBindingComponent) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    init {
        // The tags are cleared once mapBindings has found the views; the root then carries this
        // binding under R.id.dataBinding so it can be looked up from the root view.
        this.insurancesView.tag = null
        this.locationsView.tag = null
        this.mainTileView.tag = null
        this.titleLayout.tag = null
        this.providerDetailsView.tag = null
        this.listWrapper.tag = null
        this.tileWrapper.tag = null
        this.providerDetailsWrapper.tag = null
        root.setTag(R.id.dataBinding, this)
        // Leaves bit 16 pending, so hasPendingBindings reports true and the first executeBindings
        // fills every view.
        invalidateAll()
    }

    /**
     * Bit 8 is in both the title mask 25 and the result mask 30, so a new view model rereads the
     * title and the result together.
     */
    override fun setViewModel(viewModel: QuanoTixViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are copied and zeroed under the lock, so a field change that arrives while
        // binding is running sets fresh bits for the next pass and is not lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel

        var title: String? = null
        var result: QuanoTixResult? = null
        // These defaults equal View.VISIBLE, but they are only applied inside blocks gated by the
        // same masks that assign them.
        var providerDetailsVisibility = 0
        var listWrapperVisibility = 0
        var isProvider = false

        // Dirty bits as used here: 1 = title field, 2 = result type field, 4 = result field, 8 =
        // view model, 16 = full invalidate. Masks combine them, e.g. 25 = 1|8|16 (title inputs),
        // 30 = 2|4|8|16 (result or type).
        if ((dirtyFlags and 31) != 0L) {
            if ((dirtyFlags and 25) != 0L) {
                // A null view model leaves title null, so the title bar is set to null rather than
                // keeping old text.
                val titleField = viewModel?.title
                // Registration slot 0 maps to dirty bit 1 in onFieldChange. Slot 1 maps to bit 2 and slot 2
                // to bit 4, so a change in each observable marks only its own inputs dirty.
                updateRegistration(0, titleField)
                title = titleField?.get()
            }

            if ((dirtyFlags and 30) != 0L) {
                // Registration slot 2 observes the result holder itself, so replacing the result
                // sets bit 4.
                val resultField = viewModel?.result
                updateRegistration(2, resultField)
                result = resultField?.get()

                var hasDetails = false
                var hasOtherLocations = false
                if (result != null) {
                    // Details are shown once loaded and there is any education, language, age or named location
                    hasDetails = result.isLoaded.get() && (
                        !result.educations.get().isNullOrEmpty() ||
                            !result.languages.get().isNullOrEmpty() ||
                            (result.age.get() != null && result.age.get() != 0) ||
                            result.locations.map { it.name }.any { !it.isBlank() }
                        )
                    // Whether the result has other locations decides the list wrapper below and
                    // the see-other-locations link on the tile.
                    hasOtherLocations = result.hasOtherLocations()
                }

                dirtyFlags = dirtyFlags or (if (hasDetails) 1024L else 512L)
                dirtyFlags = dirtyFlags or (if (hasOtherLocations) 4096L else 2048L)

                providerDetailsVisibility = if (hasDetails) View.VISIBLE else View.GONE
                // The list wrapper is the inverse of hasOtherLocations: it is hidden when other
                // locations exist and visible otherwise, including for a null result.
                listWrapperVisibility = if (hasOtherLocations) View.GONE else View.VISIBLE

                val typeField = result?.type
                // Slot 1 watches the type field of the current result, so a type change sets bit 2
                // and reruns this whole block.
                updateRegistration(1, typeField)
                isProvider = typeField?.get() == QuanoTixResultType.PROVIDER
                // Bit 64 marks a provider result, and the insurance check below runs only when it
                // is set.
                dirtyFlags = dirtyFlags or (if (isProvider) 64L else 32L)
            }
        }

        var showInsurances = false
        if ((dirtyFlags and 64) != 0L && result != null) {
            // A null or empty insurance list leaves showInsurances false.
            showInsurances = !result.insurances.get().isNullOrEmpty()
        }
        var tileWrapperVisibility = 0
        if ((dirtyFlags and 30) != 0L) {
            if (!isProvider) {
                // A non-provider result hides the tile wrapper even when showInsurances held a
                // value from the check above.
                showInsurances = false
            }
            dirtyFlags = dirtyFlags or (if (showInsurances) 256L else 128L)
            // The tile wrapper is visible only when the result is a provider and it has at least
            // one insurance; for example, a provider with an empty list gives GONE.
            tileWrapperVisibility = if (showInsurances) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 30) != 0L) {
            val insurances = this.insurancesView
            // The type is read straight from the result here, so the insurances panel shows only
            // for PROVIDER results.
            if (result != null && result.type.get() == QuanoTixResultType.PROVIDER) {
                insurances.visibility = View.VISIBLE
                val accepted = result.hasAcceptedInsurance.get()
                val nameWrapper = insurances.binding.acceptedInsuranceNameWrapper
                // With an accepted insurance its name is shown and the add button is hidden;
                // without one, the add button appears only if canAddInsurance is true.
                if (accepted) {
                    nameWrapper.visibility = View.VISIBLE
                    insurances.binding.addInsurance.visibility = View.GONE
                    insurances.binding.acceptedInsuranceName.text = result.selectedInsurance.get()?.displayName
                } else {
                    nameWrapper.visibility = View.GONE
                    if (result.canAddInsurance.get()) {
                        insurances.binding.addInsurance.visibility = View.VISIBLE
                        insurances.binding.addInsurance.setOnClickListener(ViewClickListener(14, insurances))
                    } else {
                        insurances.binding.addInsurance.visibility = View.GONE
                    }
                }
                // The select listener is attached in both branches, whenever the panel is visible.
                insurances.binding.selectInsurance.setOnClickListener(QuanoTixClickListener(0, insurances))
            } else {
                insurances.visibility = View.GONE
            }

            val locations = this.locationsView
            // The locations panel needs more than one location; one or none hides it. A new
            // adapter is built on each rebind and filled with the result's locations.
            if (result != null && result.locations.size > 1) {
                locations.visibility = View.VISIBLE
                val locationsAdapter = LocationsAdapter(QuanoTixLocationSelectHandler(locations), QuanoTixLocationDetailHandler(locations))
                locationsAdapter.locations = result.locations
                locationsAdapter.notifyDataSetChanged()
                locations.binding.locationsList.adapter = locationsAdapter
            } else {
                locations.visibility = View.GONE
            }

            val tile = this.mainTileView
            // costView starts as the tile itself, so when the result is null the GONE set after
            // this block hides the whole tile instead of just the cost text.
            var costView: View = tile
            val costVisibility: Int
            if (result != null) {
                tile.visibility = View.VISIBLE
                tile.binding.name.text = result.name.get()

                // Holds the selected location's phone strings with blanks removed, or null when no
                // location is selected or it has no phone list.
                val phones = result.selectedLocation.get()?.phoneNumbers?.map { it.phone }?.filter { !it.isBlank() }
                // Only the first non-blank phone number is shown
                val phone = (phones ?: emptyList()).mapNotNull { if (it.isBlank()) null else it }.firstOrNull()
                // The list holds at most one number, so the tile never shows more than one phone.
                val phoneList = if (phone != null) listOf(phone) else emptyList()
                val phonesAdapter = tile.binding.phonesList.adapter as QuanoTixPhonesAdapter
                phonesAdapter.phones = phoneList
                phonesAdapter.notifyDataSetChanged()
                tile.binding.phonesWrapper.visibility = if (phoneList.isNotEmpty()) View.VISIBLE else View.GONE
                // With at most one entry, the singular title is used whenever a number exists; the
                // plural string applies only when the wrapper is already hidden.
                tile.binding.phonesTitle.setText(if (phoneList.size == 1) R.string.phone_number else R.string.phone_numbers)

                val address = result.address.get()
                // A null or blank address hides the directions block.
                if (address == null || address.isBlank()) {
                    tile.binding.directionsWrapper.visibility = View.GONE
                } else {
                    tile.binding.directionsWrapper.visibility = View.VISIBLE
                    tile.binding.address.text = address
                }

                // Pharmacies show no rating; every other type shows it.
                tile.binding.rating.visibility = if (result.type.get() != QuanoTixResultType.PHARMACY) View.VISIBLE else View.GONE
                tile.binding.rating.rating = RatingUtils.toRating(result.rating.get())
                tile.binding.distance.text = tile.context.getString(R.string.find_care_search_distance_result, result.distance.get())
                tile.binding.getDirections.setOnClickListener(DirectionsClickListener(13, result, tile))
                // The locations block needs a selected location, while the directions button needs
                // a non-empty location list; the two are checked separately.
                tile.binding.locationsWrapper.visibility = if (result.selectedLocation.get() != null) View.VISIBLE else View.GONE
                tile.binding.seeOtherLocations.visibility = if (result.hasOtherLocations()) View.VISIBLE else View.GONE
                tile.binding.seeOtherLocations.setOnClickListener(ViewClickListener(15, tile))
                tile.binding.getDirections.visibility = if (result.locations.isNotEmpty()) View.VISIBLE else View.GONE

                val categories = result.categories.get() ?: emptyList()
                val categoriesAdapter = tile.binding.categoriesList.adapter as QuanoTixCategoriesAdapter
                categoriesAdapter.categories = categories
                tile.binding.categoriesList.visibility = if (categories.isNotEmpty()) View.VISIBLE else View.GONE
                val showMore = tile.binding.showMoreCategories
                // The show-more button appears only when the categories outnumber the adapter's
                // maxItems; for example, 5 categories with maxItems 3 shows it.
                showMore.visibility = if (categories.size > categoriesAdapter.maxItems) View.VISIBLE else View.GONE
                showMore.setOnClickListener(QuanoTixClickListener(1, categoriesAdapter))

                // The in-network marker needs the result to be loaded and an accepted insurance.
                tile.binding.inNetworkWrapper.visibility = if (result.isLoaded.get() && result.hasAcceptedInsurance.get()) View.VISIBLE else View.GONE

                // Cost is shown only for PROCEDURE results with a non-blank cost; every other case
                // hides the cost view.
                if (result.type.get() == QuanoTixResultType.PROCEDURE) {
                    val cost = result.cost.get()
                    if (cost != null && !cost.isBlank()) {
                        tile.binding.cost.text = result.cost.get()
                        costView = tile.binding.cost
                        costVisibility = View.VISIBLE
                    } else {
                        costView = tile.binding.cost
                        costVisibility = View.GONE
                    }
                } else {
                    costView = tile.binding.cost
                    costVisibility = View.GONE
                }
            } else {
                costVisibility = View.GONE
            }
            costView.visibility = costVisibility

            val details = this.providerDetailsView
            if (result == null) {
                details.visibility = View.GONE
            } else {
                // The details view is visible for any non-null result, while its wrapper follows
                // hasDetails from above, so the wrapper decides whether the details can be seen.
                details.visibility = View.VISIBLE

                val educations = result.educations.get()
                details.binding.educationWrapper.visibility = if (!educations.isNullOrEmpty()) View.VISIBLE else View.GONE
                val educationLines = (educations ?: emptyList()).map { education ->
                    val name = education.education?.name ?: ""
                    // Each line is the name, a dash with the type when the type is not blank, and
                    // the year in brackets when it is not 0.
                    val type = if (education.type.isBlank()) "" else " \u2013 " + education.type
                    val year = if (education.year != 0) "(" + education.year + ")" else ""
                    // Runs of whitespace collapse to one space; for example, name "X", blank type
                    // and year 2001 give "X  (2001)", which becomes "X (2001)".
                    Regex("\\s+").replace(name + " " + type + " " + year, " ")
                }
                // Repeated lines are dropped before the lines are joined one per row.
                details.binding.education.text = educationLines.distinct().joinToString("\n")

                val languages = result.languages.get()
                details.binding.languagesWrapper.visibility = if (!languages.isNullOrEmpty()) View.VISIBLE else View.GONE
                // A null language list sets the text to null, and the wrapper is hidden in that
                // case.
                details.binding.languages.text = languages?.joinToString(", ", transform = QuanoTixTextFormatter.INSTANCE)

                val age = result.age.get()
                // The text is still set for age 0 ("under 30"), but the wrapper is hidden.
                details.binding.ageWrapper.visibility = if (age != null && age != 0) View.VISIBLE else View.GONE
                details.binding.age.text = if (age != null) {
                    // The age falls into ten-year bands from 30 to 70; for example, 45 fails the
                    // checks for under 30 and under 40, then matches under 50, giving the 40 to 50
                    // text, and 70 or more gives the over-70 text.
                    when {
                        age < 30 -> details.context.getString(R.string.provider_age_under_x, 30)
                        age < 40 -> details.context.getString(R.string.provider_between_under_x_y, 30, 40)
                        age < 50 -> details.context.getString(R.string.provider_between_under_x_y, 40, 50)
                        age < 60 -> details.context.getString(R.string.provider_between_under_x_y, 50, 60)
                        age < 70 -> details.context.getString(R.string.provider_between_under_x_y, 60, 70)
                        else -> details.context.getString(R.string.provider_over_x, 70)
                    }
                } else {
                    null
                }

                // The names of non-blank locations are listed as hospital affiliations, without
                // repeats; with none the section is hidden.
                val hospitals = result.locations.map { it.name }.filter { !it.isBlank() }
                details.binding.hospitalAffiliationsWrapper.visibility = if (hospitals.isEmpty()) View.GONE else View.VISIBLE
                details.binding.hospitalAffiliations.text = hospitals.distinct().joinToString("\n")
            }

            // These two visibilities were worked out in the result block above and are applied
            // only when result inputs are dirty.
            this.listWrapper.visibility = listWrapperVisibility
            this.providerDetailsWrapper.visibility = providerDetailsVisibility
        }
        if ((dirtyFlags and 25) != 0L) {
            // The title is only set when bit 1, 8 or 16 is pending, so a change that touches only
            // the result leaves it alone.
            this.titleLayout.setTitle(title)
        }
        if ((dirtyFlags and 30) != 0L) {
            // The tile wrapper visibility comes from the insurance check above.
            this.tileWrapper.visibility = tileWrapperVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        // This is true from construction until the first executeBindings, and again after any
        // field change or invalidate.
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // This assignment replaces all pending bits with 16, which is in both masks and rebinds
        // every view.
        synchronized(this) { mDirtyFlags = 16 }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // The registration slot number picks the dirty bit: slot 0 sets 1, slot 1 sets 2 and slot
        // 2 sets 4. Only fieldId 0 is handled; any other field id returns false and marks nothing.
        when (localFieldId) {

            0 -> {
                return if (fieldId != 0) {
                    false
                } else {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
                    true
                }
            }

            1 -> {
                return if (fieldId != 0) {
                    false
                } else {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
                    true
                }
            }

            2 -> {
                return if (fieldId != 0) {
                    false
                } else {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
                    true
                }
            }

            else -> return false

        }
    }

    companion object {
        /**
         * JvmField exposes the map as a plain static field.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // The values are indexes into the views array from mapBindings. They match views[8],
            // views[9] and views[10] passed to the base constructor. The 11 in the secondary constructor
            // is the size of that array.
            put(R.id.scroll_view, 8)
            put(R.id.mapView, 9)
            put(R.id.home_button, 10)
        }
    }
}
