package q2

import android.view.View
import app.loading.ViewExtensions
import app.quanotix.QuanoTixResult
import util.ExternalLinks

/** The provider tile's directions button (kind 13): opens the map at the result's address. */
class DirectionsClickListener(val kind: Int, val result: QuanoTixResult, val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no address nothing opens. The activity comes from the tile's view, not from the
        // clicked one.
        result.address.get()?.let { ExternalLinks.openMap(ViewExtensions.requireActivity(view), it) }
    }
}
