package com.dorroVel.fismobile.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

/** The date picker shown in place of a date field. */
class DatePickerView(context: Context, attrs: AttributeSet? = null) : DatePicker(context, attrs)
