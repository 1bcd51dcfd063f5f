package com.dorroVel.fismobile.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import app.dialog.OnboardingViewModel
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.R
import databinding.FragmentFindLocationBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/**
 * The onboarding step for find care: the location permission (asked with request code 802), then where care is
 * looked for: the device's location, or the participant's zip ("use my zip", the location filter cleared).
 */
class FindLocationFragment : Fragment(R.layout.fragment_find_location) {
    /** Whether the location has been looked for. */
    class LocationUiState {
        /**
         * The state only goes from false to true. Nothing here resets it.
         */
        private var active = false
        fun isActive() = active
        fun start() {
            active = true
        }
    }

    var binding: FragmentFindLocationBinding? = null
    val mViewModel: Lazy<QuanoTixViewModel> = activityViewModel()
    /**
     * The state is created on first use. It belongs to the fragment, so it outlives a recreated
     * view.
     */
    val mLocationUiState = lazy { LocationUiState() }
    val sharedViewModel: OnboardingViewModel by activityViewModels()
    /**
     * This flag is set just before the shared click listener runs, so it tells which of the two
     * buttons started the search.
     */
    private var clearFilters = false

    fun clearFiltersIsClicked() = clearFilters

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val binding = FragmentFindLocationBinding.bind(view).also { this.binding = it }
        // The switch shows the permission as it is now, each time the view is created.
        binding.welcomeLocationSwitch.isChecked = locationAllowed()
        // Both buttons share listener id 0. The flag must be set before onClick, or the listener
        // reads the previous choice.
        binding.findLocation.setOnClickListener { clearFilters = false; FragmentClickListener(this, 0).onClick(it) }
        binding.clearFilters.setOnClickListener { clearFilters = true; FragmentClickListener(this, 0).onClick(it) }
        binding.continueButton.setOnClickListener(FragmentClickListener2(this, 0))
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        mViewModel.value.located.observe(viewLifecycleOwner, { binding.location.text = it }, host::showSpinner, host::hideSpinner, host::showError)
    }

    /** The answer to the permission asked for: once allowed, the location is looked for. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A result that arrives after the view is gone is dropped.
        val binding = binding ?: return
        // This checks the permission itself rather than grantResults, so any other request code,
        // or a refusal, does nothing.
        if (requestCode != 802 || !locationAllowed()) return
        binding.welcomeLocationSwitch.isChecked = true
        FragmentClickListener(this, 0).onClick(binding.findLocation)
    }

    private fun locationAllowed() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun onDestroyView() {
        // Clearing the binding keeps the destroyed view from being held.
        binding = null
        super.onDestroyView()
    }
}
