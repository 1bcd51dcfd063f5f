/*
 * Binds the clear-username screen's username text and clear button. @JvmField and @JvmStatic give
 * Java callers plain fields and a static bind.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentClearUsernameBinding private constructor(val root: View) {
    @JvmField val username: TextView = root.findViewById(R.id.username)
    @JvmField val clearButton: View = root.findViewById(R.id.clear_button)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentClearUsernameBinding(view)
    }
}
