/*
 * Wraps a Spinner behind a TextView label, both from an inflated layout. setItems fills the
 * DropdownAdapter. Each item the spinner selects is passed by position to a
 * SpinnerSelectionHandler built on this view, which also holds the selectionListeners list. A tap
 * on the label opens the spinner's dropdown.
 */
package com.dorroVel.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import app.view.DropdownAdapter
import app.view.SpinnerSelectionHandler
import com.dorroVel.fismobile.R

/** A dropdown whose choice shows in an auto-sizing label; each choice goes to [selectionListeners]. */
class AutoSizeFontSpinnerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(root: View) {
        @JvmField val spinner: Spinner = root.findViewById(R.id.spinner)
        @JvmField val selectedText: TextView = root.findViewById(R.id.selected_text)
    }

    @JvmField val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_auto_size_spinner, this, true))
    /**
     * Listeners take a nullable string. They are added to this public list directly; there is no
     * register method.
     */
    @JvmField val selectionListeners = ArrayList<(String?) -> Unit>()
    private val adapter = DropdownAdapter(context)

    init {
        binding.spinner.adapter = adapter
        // Selections reach the handler by position. onNothingSelected is empty, so losing the
        // selection notifies no listener.
        val onSelected = SpinnerSelectionHandler(this)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) { onSelected(position) }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.selectedText.setOnClickListener { binding.spinner.performClick() }
    }

    /**
     * The adapter's items are swapped in place, so notifyDataSetChanged is needed to redraw the
     * dropdown.
     */
    fun setItems(items: List<String>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
