package providers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The provider results' rows; its [controller] fills it again (DeferredRunnable kind 8 posts that). */
class ProviderListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface Controller {
        fun refresh()
    }

    /**
     * This must be set before a refresh is posted, because reading it unset throws.
     */
    lateinit var controller: Controller
}
