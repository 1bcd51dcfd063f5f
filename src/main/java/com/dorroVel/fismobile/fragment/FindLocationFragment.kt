package com.dorroVel.fismobile.fragment

import androidx.fragment.app.Fragment
import app.dialog.OnboardingViewModel
import app.quanotix.QuanoTixViewModel
import databinding.FragmentFindLocationBinding

class FindLocationFragment : Fragment() {
    class LocationUiState {
        fun isActive(): Boolean = TODO()
        fun start() {}
    }

    var binding: FragmentFindLocationBinding? = null
    lateinit var mViewModel: Lazy<QuanoTixViewModel>
    lateinit var mLocationUiState: Lazy<LocationUiState>
    lateinit var sharedViewModel: OnboardingViewModel

    fun clearFilltersIsClicked(): Boolean = TODO()
}
