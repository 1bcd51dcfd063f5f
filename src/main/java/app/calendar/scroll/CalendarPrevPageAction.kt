package app.calendar.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroVel.fismobile.view.calendar.CalendarView

class CalendarPrevPageAction(private val calendarView: CalendarView) : () -> Unit {

    override operator fun invoke() {
        val layoutManager = calendarView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        // Stops at the first item, so first - 1 is always a valid index.
        if (first > 0) {
            calendarView.scrollToPosition(first - 1)
        }
    }
}
