package com.dorroVel.fismobile.view.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row: a label and its content side by side. */
class HorizontalLabeledContainerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
