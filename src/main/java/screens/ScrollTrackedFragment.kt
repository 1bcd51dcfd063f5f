package screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen whose scroll to the bottom is tracked once (its scroll view's listener is a MultiCallback of kind 0). */
open class ScrollTrackedFragment(@LayoutRes layout: Int) : Fragment(layout) {
    /**
     * Starts false for each new fragment instance.
     */
    @JvmField var scrollTracked = false
}
