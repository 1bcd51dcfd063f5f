package app.profile.providers

import android.graphics.Rect
import android.view.View
import app.view.TitledLayout
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.quanoTix.QuanoTixInsurancesView

/** Click listener of several views; [kind] picks the action and how [target] is cast. */
class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> (target as TitledLayout).run {
                // Opens or closes the help and tells the listener which happened.
                val help = titledLayoutHelpContainer ?: return
                // Anything not VISIBLE (GONE or INVISIBLE) counts as collapsed, so this click
                // expands.
                val expand = help.visibility != View.VISIBLE
                help.visibility = if (expand) View.VISIBLE else View.GONE
                (if (expand) onHelpExpanded else onHelpCollapsed)?.invoke()
            }
            // The provider screen: add an insurance; scroll to the provider's other locations.
            14 -> (target as QuanoTixInsurancesView).addInsurance()
            // Nothing happens when the root has no locations_list; otherwise the whole list is
            // scrolled into view.
            15 -> (target as View).rootView.findViewById<View>(R.id.locations_list)?.run { requestRectangleOnScreen(Rect(0, 0, width, height)) }
        }
    }
}
