package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R

/** The dialog host of a screen: its activity. */
val Fragment.navigator get() = ViewExtensions.requireActivity(this)

object NavigationHelper {
    // The controller of the nav host that holds this fragment; it throws if the fragment sits in
    // no nav host.
    @JvmStatic fun navigator(fragment: Fragment) = NavHostFragment.findNavController(fragment)
}

/**
 * Tab options: a tab opens once at the top, and everything above home is popped while home stays.
 */
object NavigationOptions {
    /** Tab switches: one copy of each tab's graph, the back stack cut back to home. */
    @JvmField val bottomMenu: NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setPopUpTo(R.id.home_fragment, false)
        .build()
}
