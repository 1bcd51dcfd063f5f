package app.loading

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import app.profile.EditProfileForm

/** Keeps an input's filled state in step with what is typed, and tells the form which input changed. */
class FieldTextWatcher(private val observer: FieldObserver, private val input: EditText, private val form: EditProfileForm) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Null or empty text counts as not filled; whitespace alone counts as filled.
        observer.filled.set(!s.isNullOrEmpty())
        // The form is told which input changed by the input's view id.
        form.notifyPropertyChanged(input.id)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** Binds an input to a form field. */
fun interface FieldBinder {
    fun bind(input: EditText, field: ObservableField<String>)

    companion object {
        /** Two-way: the input shows the field's text, and what is typed goes into the field. */
        @JvmField val TEXT = FieldBinder { input, field ->
            input.setText(field.get())
            // setText above runs before this listener is added, so the first fill is not copied
            // back into the field.
            input.doAfterTextChanged { field.set(it?.toString()) }
        }
    }
}
