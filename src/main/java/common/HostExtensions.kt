package common

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.loading.ViewExtensions

fun hostActivity(fragment: Fragment) = ViewExtensions.requireActivity(fragment)

fun Fragment.navigateBack() = NavHostFragment.findNavController(this).navigateUp()

/** An info text whose links open when tapped. */
fun TextView.setupTextView() { movementMethod = LinkMovementMethod.getInstance() }

typealias MaskingTransformation = loading.MaskingTransformation
