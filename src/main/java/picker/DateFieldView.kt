package picker

import android.content.Context
import android.widget.LinearLayout
import app.view.DispatchingClickListener
import com.dorroVel.fismobile.view.calendar.DatePickerView
import com.dorroVel.fismobile.view.common.HorizontalLabeledContainerView

/** A date shown as a field; a tap swaps the field for the date picker. */
class DateFieldView(context: Context) : LinearLayout(context) {
    @JvmField val containerView = HorizontalLabeledContainerView(context)
    /**
     * The picker starts hidden, and only the field's tap (kind 4) brings it in.
     */
    @JvmField val pickerView = DatePickerView(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        // The field goes above the picker because the addView order sets the vertical order.
        addView(containerView)
        addView(pickerView)
        containerView.setOnClickListener(DispatchingClickListener(4, this))
    }
}

/** Choices in sections: the clear action (DispatchingClickListener kind 5) empties every section. */
class SectionGroup(@JvmField val sections: List<Section>, private val onChanged: () -> Unit) {
    /**
     * Run this after the sections change, such as after a clear has emptied them, so the owner
     * shows the new state.
     */
    fun notifyChanged() = onChanged()
}

class Section(@JvmField val items: List<SectionItem>) {
    @JvmField var cleared = false
}

class SectionItem {
    @JvmField var selection: Any? = null
}
