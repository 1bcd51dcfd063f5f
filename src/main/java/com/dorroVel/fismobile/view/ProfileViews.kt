/*
 * Defines two widgets built in code. TitledHeader stacks a title and a subtitle, and each title
 * tap toggles the subtitle's visibility. Its help listener runs each time the subtitle becomes
 * visible. ChoiceGroup creates one RadioButton per labelled choice and maps the checked button
 * back to its value by child index, so the value list and the buttons must stay in the same order.
 */
package com.dorroVel.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/** A screen's title and its subtitle, which is the screen's help: a tap on the title hides or shows it. */
class TitledHeader(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context).also { it.textSize = 20f }
    /**
     * Starts visible, so the first tap on the title hides it.
     */
    private val subtitleView = TextView(context)
    private var onHelpExpanded: (() -> Unit)? = null

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }
    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) { subtitleView.text = value }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        // A tap on the title hides or shows the subtitle.
        titleView.setOnClickListener {
            subtitleView.visibility = if (subtitleView.visibility == VISIBLE) GONE else VISIBLE
            // Checked after the toggle, so the listener runs only on taps that show the subtitle.
            if (subtitleView.visibility == VISIBLE) onHelpExpanded?.invoke()
        }
    }

    fun setTitle(value: String) { title = value }
    fun setSubtitle(value: String) { subtitle = value }

    /** A resource of -1 clears the subtitle. */
    fun setSubTitle(resId: Int) { subtitle = if (resId == -1) null else context.getString(resId) }
    fun setOnHelpExpanded(listener: () -> Unit) { onHelpExpanded = listener }
}

/** One choice among labelled values. */
class ChoiceGroup<T>(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    private var values: List<T> = emptyList()
    private var onSelected: ((T?) -> Unit)? = null
    /**
     * No button checked means findViewById(-1) returns null and indexOfChild returns -1, so
     * getOrNull yields null. Setting null or a value not in the list clears the check. With
     * duplicate values, only the first is matched.
     */
    var selected: T?
        get() = values.getOrNull(indexOfChild(findViewById(checkedRadioButtonId)))
        set(value) = values.indexOf(value).let { if (it >= 0) check(getChildAt(it).id) else clearCheck() }

    init {
        // Fires on every change of the checked button, including clearCheck, when it passes null.
        setOnCheckedChangeListener { _, _ -> onSelected?.invoke(selected) }
    }

    /**
     * Removes the old buttons and stores the values before adding one button per choice, each with
     * a newly generated id. No button starts checked.
     */
    fun setValue(choices: List<Pair<String, T>>) {
        removeAllViews()
        values = choices.map { it.second }
        choices.forEach { addView(RadioButton(context).apply { id = generateViewId(); text = it.first }) }
    }

    fun setValue(choices: Map<String, T>) = setValue(choices.toList())
    fun setOnSelectedListener(listener: (T?) -> Unit) { onSelected = listener }
}
