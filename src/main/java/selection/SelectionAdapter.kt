/*
 * A list adapter over (value, label) pairs in which each row is a bare TextView showing the label.
 * A tap goes to ActivityClickHandler kind 6 with this adapter and the row's pair.
 */
package selection

import accountactivity.ActivityClickHandler
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of (value, label) pairs; tapping one (ActivityClickHandler 6) hands its value to [onSelected]. */
class SelectionAdapter<T>(private val values: List<Pair<T, String>>, @JvmField val onSelected: (T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = values.size

    /**
     * A single view type: rows have no layout file and keep the default TextView styling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = values[position].second
        // The listener is reset on each bind, so a recycled row passes the pair it now shows.
        holder.itemView.setOnClickListener(ActivityClickHandler(6, this, values[position]))
    }
}
