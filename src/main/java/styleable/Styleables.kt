package styleable

import com.dorroVel.fismobile.R

/**
 * Read it with obtainStyledAttributes; the R.styleable.TitledLayout_* constants index into it.
 */
object Styleables {
    /** background, help, help layout, notification count, subtitle, title. */
    @JvmField val TITLED_LAYOUT: IntArray = R.styleable.TitledLayout
}
