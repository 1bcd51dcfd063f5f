/*
 * Exposes the Fragment extensions as static calls for Java. The two activity getters are the same
 * cast, and both throw when there is no host activity.
 */
package util

import androidx.fragment.app.Fragment
import app.loading.ViewExtensions

object FragmentExtensions {
    @JvmField val mainHandler = ViewExtensions.mainHandler

    @JvmStatic fun navigateUp(fragment: Fragment) = fragment.navController().navigateUp()
    @JvmStatic fun getBaseActivity(fragment: Fragment) = fragment.requireHostActivity()
    @JvmStatic fun requireBaseActivity(fragment: Fragment) = fragment.requireHostActivity()
}
