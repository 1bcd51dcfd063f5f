/*
 * Small host helpers: going back through the fragment's navigation controller, and a shorter name
 * for the masking transformation.
 */
package common

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Returns navigateUp's result, which is false when there is nothing to go up to.
 */
fun Fragment.navigateBack() = NavHostFragment.findNavController(this).navigateUp()

/** An info text whose links open when tapped. */
fun TextView.setupTextView() { movementMethod = LinkMovementMethod.getInstance() }

typealias MaskingTransformation = loading.MaskingTransformation
