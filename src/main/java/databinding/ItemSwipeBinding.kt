package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.dorroVel.fismobile.R

/** An eligible expense row (item_eligible_expense): name and status, with the description in the left drawer. */
class ItemSwipeBinding private constructor(@JvmField val swipeLayout: SwipeLayout) {
    val name: TextView = swipeLayout.findViewById(R.id.name)
    val status: TextView = swipeLayout.findViewById(R.id.status)
    val description: TextView = swipeLayout.findViewById(R.id.description)

    companion object {
        // attach is false, so inflate returns the row itself. The cast fails with
        // ClassCastException if the layout's root isn't a SwipeLayout.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ItemSwipeBinding(inflater.inflate(R.layout.item_eligible_expense, parent, false) as SwipeLayout)
    }
}
