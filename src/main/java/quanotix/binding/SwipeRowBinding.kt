package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.dorroVel.fismobile.R

/** A transaction row (item_transaction): description, date and amount, with a details button in the right drawer. */
class SwipeRowBinding private constructor(@JvmField val swipeLayout: SwipeLayout) {
    /**
     * All four views are looked up inside the swipe layout, including the details button in the
     * drawer.
     */
    val description: TextView = swipeLayout.findViewById(R.id.description)
    val date: TextView = swipeLayout.findViewById(R.id.date)
    val amount: TextView = swipeLayout.findViewById(R.id.amount)
    val details: View = swipeLayout.findViewById(R.id.details)

    companion object {
        // The row never attaches to parent, and the layout's root must be a SwipeLayout or the
        // cast throws.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            SwipeRowBinding(inflater.inflate(R.layout.item_transaction, parent, false) as SwipeLayout)
    }
}
