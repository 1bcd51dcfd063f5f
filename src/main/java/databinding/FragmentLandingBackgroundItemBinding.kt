/*
 * Binds one landing background item, a single image view, by inflating
 * fragment_landing_background_item.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorroVel.fismobile.R

class FragmentLandingBackgroundItemBinding private constructor(val root: View) {
    val backgroundImage: ImageView = root.findViewById(R.id.background_image)

    companion object {
        // With attach true the inflater returns the parent, so backgroundImage is then looked up
        // under the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentLandingBackgroundItemBinding(inflater.inflate(R.layout.fragment_landing_background_item, parent, attach))
    }
}
