package com.dorroVel.fismobile.fragment.galriDex

import androidx.fragment.app.Fragment
import galridex.coroutines.GalriDexEditConditionsViewModel

class GalriDexEditConditionFragment : Fragment() {
    lateinit var viewModel: GalriDexEditConditionsViewModel
    fun viewModel() = viewModel
}
