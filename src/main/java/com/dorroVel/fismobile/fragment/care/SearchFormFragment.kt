package com.dorroVel.fismobile.fragment.care

import androidx.fragment.app.Fragment
import app.quanotix.QuanoTixViewModel

class SearchFormFragment : Fragment() {
    lateinit var viewModel: QuanoTixViewModel
    fun viewModel() = viewModel
}
