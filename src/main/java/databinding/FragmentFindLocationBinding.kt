/*
 * Binds the find-location screen: the location switch, the find and clear-filters actions, the
 * location text and the continue button.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentFindLocationBinding private constructor(val root: View) {
    /**
     * The type is CompoundButton, so any checkable button fits this id, and its checked state can
     * be read or listened to.
     */
    val welcomeLocationSwitch: CompoundButton = root.findViewById(R.id.welcome_location_switch)
    val findLocation: View = root.findViewById(R.id.find_location)
    val clearFilters: View = root.findViewById(R.id.clear_filters)
    val location: TextView = root.findViewById(R.id.location)
    val continueButton: View = root.findViewById(R.id.continue_button)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentFindLocationBinding(view)
    }
}
