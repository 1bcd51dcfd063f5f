package com.dorroVel.fismobile.fragment.opportunities

import androidx.fragment.app.Fragment
import quanotix.InsuranceSearchViewModel

class ConfirmInsuranceProviderFragment : Fragment() {
    lateinit var viewModel: InsuranceSearchViewModel
    fun viewModel() = viewModel
}
