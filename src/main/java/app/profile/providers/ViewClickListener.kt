package app.profile.providers

import android.view.View
import app.view.TitledLayout

/** Click listener of several views; [kind] picks the action and how [target] is cast. */
class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> (target as TitledLayout).run {
                // Opens or closes the help and tells the listener which happened.
                val help = titledLayoutHelpContainer ?: return
                val expand = help.visibility != View.VISIBLE
                help.visibility = if (expand) View.VISIBLE else View.GONE
                (if (expand) onHelpExpanded else onHelpCollapsed)?.invoke()
            }
        }
    }
}
