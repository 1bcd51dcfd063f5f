/*
 * A horizontal RecyclerView whose scroll listener is a CalendarScrollListener given this view.
 * That listener can read viewMode and update selectedDate. selectedDate starts at the date when
 * the view is built.
 */
package com.dorroVel.fismobile.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.scroll.CalendarMode
import app.calendar.scroll.CalendarScrollListener
import java.time.LocalDate

/** A calendar paged sideways (adapter: view.calendar.adapter.BaseDateAdapter); [selectedDate] follows the page in view. */
class CalendarView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /**
     * A mutable holder: the same instance stays in place while its date changes.
     */
    class SelectedDate(var date: LocalDate)

    var viewMode = CalendarMode.DAY
    val selectedDate = SelectedDate(LocalDate.now())

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addOnScrollListener(CalendarScrollListener(this))
    }
}
