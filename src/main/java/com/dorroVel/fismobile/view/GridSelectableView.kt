/*
 * Shows a list of Element choices as a two-column RecyclerView grid with at most one selected
 * cell. setElements loads the list and selects its first element flagged selected. Binding marks
 * the cell whose element is that exact instance, shows the value input for EDIT_VIEW cells, and
 * tags the cell's root with an Item wrapping the element's value. Each root's click listener is a
 * GridSelectClickListener given the holder. The holder's clickListener selects the element, calls
 * the selection listener, then passes the tapped view to the adapter's onItemClickListener.
 */
package com.dorroVel.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.GridSelectClickListener
import com.dorroVel.fismobile.R
import databinding.ItemGridSelectableBinding

/** A grid of choices; tapping one selects it and reports it to the item-selected listener. */
class GridSelectableView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    enum class ViewType { TEXT_VIEW, EDIT_VIEW }

    /** One choice: its label, its value and whether it is an amount the user types in. */
    class Element(
        val title: String,
        val value: Any?,
        val viewType: ViewType = ViewType.TEXT_VIEW,
        val selected: Boolean = false,
        val editable: Boolean = false,
    )

    /** What a grid cell's view carries as its tag. */
    class Item<T>(val item: T) {
        val data: T get() = item
    }

    /**
     * clickListener is replaced on every bind, so it belongs to the element bound to this holder
     * at that time.
     */
    class ItemViewHolder(@JvmField val binding: ItemGridSelectableBinding) : ViewHolder(binding.root) {
        @JvmField var clickListener: OnClickListener? = null
    }

    inner class ItemAdapter : Adapter<ItemViewHolder>() {
        @JvmField var onItemClickListener: OnClickListener? = null

        override fun getItemCount() = elements.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemGridSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Element's editable flag is not read here; only viewType decides whether the value input
         * shows.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val element = elements[position]
            val editable = element.viewType == ViewType.EDIT_VIEW
            holder.binding.title.text = element.title
            holder.binding.editSelectableValue.visibility = if (editable) View.VISIBLE else View.GONE
            // Element is a plain class, so this matches only the very instance given to
            // setSelected or taken by setElements, never an equal copy.
            holder.binding.root.isSelected = element === selected
            holder.binding.root.tag = Item(element.value)
            // select runs first, so the grid is redrawn and the selection listener is called
            // before onItemClickListener gets the view.
            holder.clickListener = OnClickListener { select(element); onItemClickListener?.onClick(it) }
            holder.binding.root.setOnClickListener(GridSelectClickListener(holder, 0))
        }
    }

    private var elements: List<Element> = emptyList()
    private var selected: Element? = null
    private var onItemSelected: ((Element) -> Unit)? = null
    val itemAdapter = ItemAdapter()

    init {
        // Two columns: five elements fill rows of 2, 2 and 1.
        layoutManager = GridLayoutManager(context, 2)
        adapter = itemAdapter
    }

    /**
     * With no element flagged, nothing is selected. With several flagged, only the first counts.
     */
    fun setElements(elements: List<Element>) {
        this.elements = elements
        selected = elements.firstOrNull { it.selected }
        itemAdapter.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: (Element) -> Unit) {
        onItemSelected = listener
    }

    /**
     * Redraws every cell but, unlike a tap, does not call the selection listener.
     */
    fun setSelected(element: Element) {
        selected = element
        itemAdapter.notifyDataSetChanged()
    }

    private fun select(element: Element) {
        setSelected(element)
        onItemSelected?.invoke(element)
    }
}
