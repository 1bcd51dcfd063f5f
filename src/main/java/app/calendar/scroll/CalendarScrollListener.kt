package app.calendar.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.view.calendar.CalendarView
import com.dorroVel.fismobile.view.calendar.adapter.BaseDateAdapter

class CalendarScrollListener(private val calendarView: CalendarView): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // findFirstVisibleItemPosition returns -1 when no item is visible, so the guard below skips that case.
        val position = (calendarView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (position >= 0) {
            val entry = (calendarView.adapter as BaseDateAdapter).getDateAt(position)
            // keep the selected date in step with the page that scrolled into view
            when(calendarView.viewMode) {
                // Month mode only takes the visible entry's year into the selected date; day mode
                // also applies its month first.
                CalendarMode.MONTH -> calendarView.selectedDate.date = calendarView.selectedDate.date.withYear(entry.year)
                CalendarMode.DAY -> calendarView.selectedDate.date = calendarView.selectedDate.date.withMonth(entry.monthValue).withYear(entry.year)
                else -> return
            }
        }
    }
}
