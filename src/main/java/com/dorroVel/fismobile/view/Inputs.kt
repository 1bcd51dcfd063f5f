package com.dorroVel.fismobile.view

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import app.view.ConfirmationCodeFilter
import app.view.ConfirmationCodeTouchListener
import app.view.CurrencyTextWatcher
import app.view.SearchEditorActionListener
import camera.pipeline.DeferredRunnable
import camera.pipeline.MultiTaskRunnable
import com.dorroVel.fismobile.R
import java.util.regex.Pattern

/** An amount input: the watcher keeps the decimal separator in place while the user types. */
class CurrencyEditTextView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    init {
        // Added before the doAfterTextChanged listener, so it runs first on each change.
        addTextChangedListener(CurrencyTextWatcher(this))
        // Once the watcher has moved the separator, the cursor goes back behind the text.
        doAfterTextChanged { post(DeferredRunnable(10, this)) }
    }

    /** Moves the cursor behind the text. */
    fun reformat() = setSelection(length())

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Posted, so it runs after the focus change completes. Losing focus does nothing.
        if (focused) post(MultiTaskRunnable(6, this, text))
    }
}

/** The input of a verification code: digits only, six at most; a tap anywhere focuses it. */
class ConfirmationCodeEditView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField val codeInput: EditText = EditText(context)

    init {
        // Filters apply in order, so the length cap of CODE_LENGTH counts what the code filter
        // lets through.
        codeInput.filters = arrayOf(ConfirmationCodeFilter(), InputFilter.LengthFilter(CODE_LENGTH))
        addView(codeInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Touches on the frame outside the input go to this listener.
        setOnTouchListener(ConfirmationCodeTouchListener(this))
    }

    companion object {
        const val CODE_LENGTH = 6
        /**
         * Matches digits only, and also the empty string, so clearing the field passes.
         */
        @JvmField val CODE_PATTERN: Pattern = Pattern.compile("\\d*")
    }
}

/** A search field whose keyboard search action presses the search button. */
class SearchEditText(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(root: View) {
        @JvmField val searchInput: EditText = root.findViewById(R.id.search_input)
        @JvmField val searchButton: View = root.findViewById(R.id.search_button)
    }

    @JvmField val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_search_edit_text, this, true))

    init {
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
    }
}
