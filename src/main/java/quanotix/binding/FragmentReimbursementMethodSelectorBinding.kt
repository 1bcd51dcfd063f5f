/*
 * Inflates fragment_reimbursement_method_selector and exposes its five views, each found once by
 * id. executePendingBindings does nothing, so the screen has to fill and wire these views itself.
 */
package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.GridSelectableView
import com.dorroVel.fismobile.view.TitledHeader

class FragmentReimbursementMethodSelectorBinding private constructor(val root: View) {
    val titledLayout: TitledHeader = root.findViewById(R.id.titled_layout)
    val gridSelectable: GridSelectableView = root.findViewById(R.id.grid_selectable)
    val helpView: View = root.findViewById(R.id.help_view)
    /**
     * Non-null types: a layout missing any of these ids fails when the binding is constructed.
     */
    val submitButton: Button = root.findViewById(R.id.submit_button)
    val skipButton: Button = root.findViewById(R.id.skip_button)

    /** The views are set up by the screen; nothing is bound from the layout. */
    fun executePendingBindings() {}

    companion object {
        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentReimbursementMethodSelectorBinding(inflater.inflate(R.layout.fragment_reimbursement_method_selector, parent, attach))
    }
}
