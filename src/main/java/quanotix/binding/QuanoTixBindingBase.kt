/*
 * The abstract data-binding base for the provider details screen. Its subclass passes in the
 * screen's views and implements setViewModel; this class holds the views as fields for Java
 * callers.
 */
package quanotix.binding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.view.quanoTix.QuanoTixInsurancesView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixMainTileView
import com.dorroVel.fismobile.view.quanoTix.QuanoTixProviderLocationsView
import com.google.android.gms.maps.MapView

/** The base of QuanoTixProviderBinding (fragment_provider_details): its views with ids and the view model variable. */
abstract class QuanoTixBindingBase(
    bindingComponent: DataBindingComponent?, root: View,
    @JvmField val homeButton: Button,
    @JvmField val insurancesView: QuanoTixInsurancesView,
    @JvmField val locationsView: QuanoTixProviderLocationsView,
    @JvmField val mainTileView: QuanoTixMainTileView,
    @JvmField val mapView: MapView,
    @JvmField val providerDetailsWrapper: FrameLayout,
    @JvmField val scrollView: NestedScrollView,
) : ViewDataBinding(bindingComponent, root, 3) {
    /**
     * The model that the bound expressions read; it is null until set.
     */
    @JvmField var viewModel: QuanoTixViewModel? = null

    /**
     * Implementations store the model; the base does not assign viewModel itself.
     */
    abstract fun setViewModel(viewModel: QuanoTixViewModel?)
}
