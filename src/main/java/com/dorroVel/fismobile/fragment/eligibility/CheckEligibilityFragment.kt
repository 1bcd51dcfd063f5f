package com.dorroVel.fismobile.fragment.eligibility

import androidx.fragment.app.Fragment
import databinding.FragmentCheckEligibilityBinding

class CheckEligibilityFragment : Fragment() {
    var binding: FragmentCheckEligibilityBinding? = null

    fun checkEligibility() {}
}
