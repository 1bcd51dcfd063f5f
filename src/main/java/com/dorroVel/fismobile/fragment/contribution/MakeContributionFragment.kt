package com.dorroVel.fismobile.fragment.contribution

import androidx.fragment.app.Fragment
import contribution.ContributionViewModel

class MakeContributionFragment : Fragment() {
    lateinit var viewModel: ContributionViewModel
    fun viewModel() = viewModel
}
