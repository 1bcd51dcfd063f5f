package com.dorroVel.fismobile.fragment.conditions

import androidx.fragment.app.Fragment
import galridex.coroutines.GalriDexEditConditionsViewModel

class ChronicConditionsSelectorFragment : Fragment() {
    lateinit var viewModel: GalriDexEditConditionsViewModel
}
