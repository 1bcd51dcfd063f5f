package app.calendar.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroVel.fismobile.view.calendar.CalendarView

class CalendarPrevPageAction(private val calendarView: CalendarView) : () -> Unit {

    override operator fun invoke() {
        val layoutManager = calendarView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        // Requires first above 1, so it never scrolls back to index 0.
        if (first > 1) {
            calendarView.scrollToPosition(first - 1)
        }
    }
}
