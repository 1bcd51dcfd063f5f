/*
 * One-line helpers that reach a fragment's host activity as a BaseActivity, its NavController and
 * navigation by destination id, plus a view's activity.
 */
package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.loading.ViewExtensions
import app.click.BaseActivity

/**
 * Throws if the host is not a BaseActivity or the fragment is detached.
 */
fun mainActivity(fragment: Fragment) = fragment.requireActivity() as BaseActivity<*>

fun navController(fragment: Fragment) = NavHostFragment.findNavController(fragment)

fun navigate(fragment: Fragment, destinationId: Int) = navController(fragment).navigate(destinationId)

fun View.hostActivity() = ViewExtensions.requireActivity(this)
