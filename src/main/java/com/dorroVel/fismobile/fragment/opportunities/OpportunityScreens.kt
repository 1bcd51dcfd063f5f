package com.dorroVel.fismobile.fragment.opportunities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.TitledHeader

/**
 * Sets up the opportunity screens' layout (fragment_opportunity): the message, the action button and,
 * where given, the close button and the input (whose text goes to [onInput]).
 */
internal fun View.setUpOpportunityScreen(
    message: CharSequence, @StringRes action: Int, onAction: View.OnClickListener,
    onClose: View.OnClickListener? = null, onInput: ((String) -> Unit)? = null,
): EditText {
    findViewById<TextView>(R.id.message).text = message
    findViewById<Button>(R.id.action).apply {
        setText(action)
        setOnClickListener(onAction)
    }
    // Without onClose, the close button is left as the layout has it.
    onClose?.let { findViewById<Button>(R.id.close).apply { visibility = View.VISIBLE; setOnClickListener(it) } }
    // The input is returned even when onInput is null and it stays as the layout has it, so
    // callers can still reach it.
    return findViewById<EditText>(R.id.input).apply {
        // Each change passes the whole text to onInput, so an emptied field gives an empty string.
        onInput?.let { visibility = View.VISIBLE; doAfterTextChanged { text -> it(text.toString()) } }
    }
}

// The direct deposit opportunity titles the withdrawal account form.
internal fun TitledHeader.setTitle(text: CharSequence?) { title = text }
internal fun TitledHeader.setSubtitle(text: CharSequence?) { subtitle = text }
