package com.dorroVel.fismobile.view.expense

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout

/** One status box of the eligible expenses filter (android:text is its label); checked at first. */
class EligibleExpenseFilterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField val checkBox = CheckBox(context).apply { isChecked = true }

    init {
        // Reads android:text from the XML, and an absent text gives a null label. The array must
        // be recycled after reading.
        val label = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        checkBox.text = label.getText(0)
        label.recycle()
        addView(checkBox)
    }
}
