/*
 * Gives fragments top-level shortcuts over ViewExtensions and the Navigation component. They reach
 * the host activity, arguments and nav controller, and move between destinations without naming
 * the helper object.
 */
package app.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dorroVel.fismobile.activity.ActivityMain

val mainHandler = ViewExtensions.mainHandler

fun hide(view: View) = ViewExtensions.hide(view)

fun View.setVisible(visible: Boolean) = ViewExtensions.setViewVisible(this, visible)

/**
 * These three do the same thing under different names: they cast the fragment's activity to
 * BaseActivity. Each throws when the fragment is detached or its host is another kind of activity.
 */
fun Fragment.requireBaseActivity() = ViewExtensions.requireActivity(this)
fun Fragment.activity() = ViewExtensions.requireActivity(this)
fun Fragment.activityOf() = ViewExtensions.requireActivity(this)
/**
 * Unlike the others, this casts to ActivityMain, so it fails in any other host.
 */
fun Fragment.requireMainActivity() = requireActivity() as ActivityMain

/** The host of the screen, used by the click handlers as their analytics source. */
fun hostActivity(fragment: Fragment) = ViewExtensions.requireActivity(fragment)

fun navController(fragment: Fragment) = NavHostFragment.findNavController(fragment)

fun Fragment.navArgs() = ViewExtensions.navArgs(this)
fun Fragment.hasDestination(destinationId: Int) = ViewExtensions.hasDestination(this, destinationId)
fun Fragment.currentDestinationId() = navController(this).currentDestination?.id

fun Fragment.navigate(destinationId: Int, args: Bundle? = null) = ViewExtensions.navigate(this, destinationId, args)

fun Fragment.navigateTo(destinationId: Int, args: Bundle? = null, options: NavOptions? = null) =
    navController(this).navigate(destinationId, args, options)

/**
 * The block sets options on a fresh NavOptions.Builder. The built options then go to the overload
 * above.
 */
fun Fragment.navigateTo(destinationId: Int, args: Bundle?, options: (NavOptions.Builder) -> Unit) =
    navigateTo(destinationId, args, NavOptions.Builder().also(options).build())

/** Goes to the destination, popping the back stack down to it (and it too with popInclusive). */
fun Fragment.navigateAndPopTo(destinationId: Int, popInclusive: Boolean) =
    navigateTo(destinationId, null) { it.setPopUpTo(destinationId, popInclusive) }
