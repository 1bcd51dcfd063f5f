/*
 * Pages a calendar list forward by scrolling to the item after the first visible one.
 */
package app.calendar.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorroVel.fismobile.view.calendar.CalendarView

class CalendarNextPageAction(private val calendarView: CalendarView): () -> Unit {

    override operator fun invoke() {
        val layoutManager = calendarView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        // A null adapter gives last = -1, so the guard below never passes.
        val last = (calendarView.adapter?.itemCount ?: 0) - 1
        if (first < last) {
            calendarView.scrollToPosition(first + 1)
        }
    }
}
