/*
 * Exposes the AccountItemAction styleable to Java as a plain field.
 */
package attrs

import com.dorroVel.fismobile.R

object Styleables {
    /** icon, label. */
    @JvmField val accountItemAction: IntArray = R.styleable.AccountItemAction
}
