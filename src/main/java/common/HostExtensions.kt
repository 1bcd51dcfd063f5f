package common

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.loading.ViewExtensions

fun fundingCalculatorOf(fragment: Fragment) = ViewExtensions.requireActivity(fragment)

fun Fragment.navigateBack() = NavHostFragment.findNavController(this).navigateUp()
