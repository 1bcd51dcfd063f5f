package accountactivity

import androidx.recyclerview.widget.DiffUtil

/** Tells a list's rows apart for a DiffUtil update: a row is the same when it is equal. */
class RowDiffCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    /**
     * Identity and content use the same test, so DiffUtil treats a changed row as a removal plus
     * an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)
}
