/*
 * Fragment extensions for reaching the host activity and for navigation. Each one goes through
 * requireActivity, requireContext or NavHostFragment, so each throws when the fragment is detached
 * or has no navigation host.
 */
package util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.click.BaseActivity

/** The activity the screen runs in; every screen's host is a BaseActivity. */
fun Fragment.requireHostActivity(): BaseActivity<*> = requireActivity() as BaseActivity<*>

/**
 * Runs the same cast as requireHostActivity again on every read.
 */
val Fragment.presenter: BaseActivity<*> get() = requireHostActivity()

val Fragment.hostContext: Context get() = requireContext()

fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)

fun Fragment.navigate(destinationId: Int, args: Bundle? = null) = navController().navigate(destinationId, args)
