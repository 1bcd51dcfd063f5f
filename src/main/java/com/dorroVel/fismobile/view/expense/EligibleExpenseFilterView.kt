package com.dorroVel.fismobile.view.expense

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout

class EligibleExpenseFilterView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField val checkBox = CheckBox(context)
}
