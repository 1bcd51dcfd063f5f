package com.dorroVel.fismobile.fragment.expense

import androidx.fragment.app.Fragment
import databinding.FragmentEligibleExpensesBinding

class EligibleExpensesFragment : Fragment() {
    @JvmField var binding: FragmentEligibleExpensesBinding? = null
}
