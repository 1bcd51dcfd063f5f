package com.dorroVel.fismobile.fragment.expense

import androidx.fragment.app.Fragment
import databinding.FragmentEligibleExpensesBinding
import expenses.EligibleExpenseAdapter

class EligibleExpensesFragment : Fragment() {
    @JvmField var binding: FragmentEligibleExpensesBinding? = null

    fun refreshList(adapter: EligibleExpenseAdapter) {}
}
