/*
 * Details of the chosen provider result, bound from the activity's QuanoTixViewModel, with a map
 * marking the selected location. The MapView is created here and then driven by the view
 * lifecycle, so it resumes, pauses and is destroyed with the fragment's view.
 */
package com.dorroVel.fismobile.fragment.providers

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.click.DispatchingClickListener
import app.quanotix.QuanoTixViewModel
import camera.pipeline.MultiCallback
import com.dorroVel.fismobile.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quanotix.binding.QuanoTixProviderBinding
import screens.ScrollTrackedFragment

/** The result chosen: its tile, insurance, map or locations and details (QuanoTixProviderBinding); home goes back home. */
class ProviderDetailsFragment : ScrollTrackedFragment(R.layout.fragment_provider_details) {
    private val viewModel: QuanoTixViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = QuanoTixProviderBinding(view, object : DataBindingComponent {})
        binding.setViewModel(viewModel)
        // Applies the view model's values now, so the views are filled at once rather than on the
        // next binding pass.
        binding.executePendingBindings()
        binding.homeButton.setOnClickListener(DispatchingClickListener(21, this))
        binding.scrollView.setOnScrollChangeListener(MultiCallback(0, this))
        // The map of the result's location (its tiles come from Google's service).
        val mapView = binding.mapView
        // MapView needs onCreate, with the saved state passed on, before getMapAsync.
        mapView.onCreate(savedInstanceState)
        val location = viewModel.result.get()?.selectedLocation?.get()
        mapView.getMapAsync { map ->
            val position = LatLng(location?.latitude ?: return@getMapAsync, location.longitude ?: return@getMapAsync)
            map.addMarker(MarkerOptions().position(position))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f))
        }
        // The observer is added while the view lifecycle is still being created, so it receives
        // each later resume and pause, and ON_DESTROY arrives when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> {}
            }
        })
    }
}
