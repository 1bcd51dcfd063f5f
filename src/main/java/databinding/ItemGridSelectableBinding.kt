/*
 * Binds one selectable grid item, a title and a currency input, by inflating item_grid_selectable.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.CurrencyEditTextView

class ItemGridSelectableBinding private constructor(val root: View) {
    /**
     * The field's name differs from its id, grid_item_title.
     */
    @JvmField val title: TextView = root.findViewById(R.id.grid_item_title)
    /**
     * The type is CurrencyEditTextView, so a layout holding another view class under this id
     * throws at construction.
     */
    @JvmField val editSelectableValue: CurrencyEditTextView = root.findViewById(R.id.edit_selectable_value)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemGridSelectableBinding(inflater.inflate(R.layout.item_grid_selectable, parent, attach))
    }
}
