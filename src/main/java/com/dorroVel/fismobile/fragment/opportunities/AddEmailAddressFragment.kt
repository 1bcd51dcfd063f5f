package com.dorroVel.fismobile.fragment.opportunities

import androidx.fragment.app.Fragment
import app.opportunity.AddEmailAddressViewModel

class AddEmailAddressFragment : Fragment() {
    lateinit var viewModel: AddEmailAddressViewModel
    fun viewModel() = viewModel
}
