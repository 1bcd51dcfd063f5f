package com.dorroVel.fismobile.fragment.providers

import androidx.fragment.app.Fragment
import app.quanotix.QuanoTixViewModel

class ProviderSearchResultsFragment : Fragment() {
    lateinit var viewModel: QuanoTixViewModel
    fun viewModel() = viewModel
}
