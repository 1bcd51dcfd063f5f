package accountactivity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import quanotix.binding.AccountActivityItemBinding

/** A row of the account activity: a section header or hint ([text] in [style]), or an [item]. */
data class RowModel(val text: String? = null, val style: Int = 0, @JvmField val item: AccountActivityItem? = null)

/**
 * The TextView itself is the holder's root. RowModel is a data class, so rows compare by text,
 * style and item.
 */
class SectionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

class ItemViewHolder(val binding: AccountActivityItemBinding) : RecyclerView.ViewHolder(binding.root)
