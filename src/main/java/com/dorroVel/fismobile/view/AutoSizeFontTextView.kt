package com.dorroVel.fismobile.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.view.AutoSizeEditLayoutListener
import app.view.AutoSizeEditTextWatcher
import app.view.AutoSizeTextLayoutListener
import app.view.AutoSizeTextWatcher

/** A text that shrinks its font, from the size it was given, until one line of it fits the view. */
class AutoSizeFontTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    @JvmField var quarterWidth = 0
    /**
     * Read once, after the XML size is applied. Later setTextSize calls from fitting therefore
     * never raise this cap.
     */
    private val maxTextSize = textSize

    init {
        addOnLayoutChangeListener(AutoSizeTextLayoutListener(this))
        addTextChangedListener(AutoSizeTextWatcher(this))
    }

    fun adjustTextSize(text: CharSequence?) = fitTextSize(text, maxTextSize, quarterWidth)
}

/** An input whose font shrinks, from the size it was given, until its text fits the view. */
class AutoSizeFontEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    @JvmField var quarterWidth = 0
    private val maxTextSize = textSize

    init {
        addOnLayoutChangeListener(AutoSizeEditLayoutListener(this))
        addTextChangedListener(AutoSizeEditTextWatcher(this))
    }

    fun adjustTextSize(text: CharSequence?) = fitTextSize(text, maxTextSize, quarterWidth)
}

/** Sizes the font so the text fits the content width, which is never taken below [minWidth]. */
internal fun TextView.fitTextSize(text: CharSequence?, maxSize: Float, minWidth: Int) {
    // Before layout the width is 0, so only minWidth counts. If padding exceeds the width and
    // minWidth is 0, the result is negative and any non-empty text shrinks to 1 px.
    val available = maxOf(width - totalPaddingLeft - totalPaddingRight, minWidth)
    // A copy, so measuring never resizes the view's own paint.
    val paint = TextPaint(paint).apply { textSize = maxSize }
    // Steps down 1 px at a time. Text measuring 300 px at 40 px, with 240 px available, ends near
    // 32 px. Empty text keeps maxSize.
    while (paint.textSize > 1 && paint.measureText(text?.toString().orEmpty()) > available) paint.textSize -= 1
    setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.textSize)
}
