/*
 * Binds the loading indicator of the view_spinner layout. Inflate passes parent and attach
 * straight to LayoutInflater.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.AnimatedLoadingIndicator

class ViewSpinnerBinding private constructor(val root: View) {
    val loadingIndicator: AnimatedLoadingIndicator = root.findViewById(R.id.loading_indicator)

    companion object {
        // With attach true, root is the parent the inflater returns, and the indicator is looked
        // up there.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ViewSpinnerBinding(inflater.inflate(R.layout.view_spinner, parent, attach))
    }
}
