/*
 * Shows an account title limited to one line, with a checkbox that switches between that limit and
 * unlimited lines. A TitleExpandListener given this view is registered as a pre-draw listener on
 * the title. expandListener is a checked-change handler that applies the line limit; it is not
 * attached to expandCheckbox here.
 */
package com.dorroVel.fismobile.view.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import app.account.ui.TitleExpandListener
import com.dorroVel.fismobile.R

/** An account's title on [collapsedMaxLines] lines; when it is cut short, a checkbox shows all of it. */
class AccountTitleView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(root: View) {
        @JvmField val title: TextView = root.findViewById(R.id.title_text)
        @JvmField val expandCheckbox: CompoundButton = root.findViewById(R.id.expand_checkbox)
    }

    @JvmField val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_account_title, this, true))
    @JvmField val collapsedMaxLines = 1
    /**
     * Checked gives Int.MAX_VALUE lines; unchecked goes back to collapsedMaxLines.
     */
    @JvmField val expandListener = CompoundButton.OnCheckedChangeListener { _, expanded ->
        binding.title.maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines
    }

    init {
        binding.title.maxLines = collapsedMaxLines
        binding.title.viewTreeObserver.addOnPreDrawListener(TitleExpandListener(this))
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }
}
