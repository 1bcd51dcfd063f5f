/*
 * A receiver-style shortcut for finding the fragment's navigation controller.
 */
package app.loading

import androidx.fragment.app.Fragment

fun Fragment.navController() = navController(this)
