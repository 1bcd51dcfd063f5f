package com.dorroVel.fismobile.fragment.opportunities

import androidx.fragment.app.Fragment
import app.opportunity.AddMobilePhoneViewModel

class AddMobilePhoneFragment : Fragment() {
    lateinit var viewModel: AddMobilePhoneViewModel
    fun viewModel() = viewModel
}
