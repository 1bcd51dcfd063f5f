package options

import accountactivity.ActivityClickHandler
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An option row: its label, and the value it stands for. */
class OptionItem(val label: String, @JvmField val value: Any?)

/** Rows of options; tapping one (ActivityClickHandler 10) hands its value to [onOptionClick]. */
class OptionsAdapter(private val items: List<OptionItem>, @JvmField var onOptionClick: ((Any?) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * Each row is a bare TextView made in code, with no layout inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].label
        // The listener is set on every bind, so a recycled row hands on the item it now shows.
        holder.itemView.setOnClickListener(ActivityClickHandler(10, this, items[position]))
    }
}
