/*
 * A text view whose click goes to a DispatchingClickListener built with code 7 and this view.
 * onMenuClick is public and stays null until a caller sets it.
 */
package com.dorroVel.fismobile.view.menu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.view.DispatchingClickListener

/** A pill-shaped menu button; a tap calls [onMenuClick]. */
class PillMenuView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    @JvmField var onMenuClick: (() -> Unit)? = null

    init {
        setOnClickListener(DispatchingClickListener(MENU_CLICK, this))
    }

    private companion object {
        const val MENU_CLICK = 7
    }
}
