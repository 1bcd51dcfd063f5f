package util

import android.widget.EditText
import androidx.databinding.ObservableField
import app.loading.FieldBinder
import app.loading.FormField

/** Keeps a form field and its text input in step (two-way). */
object TextLiveData {
    fun bindTo(field: FormField<String>, view: EditText?) {
        // A layout without this input binds nothing.
        view ?: return
        FieldBinder.TEXT.bind(view, field)
    }

    fun bind(field: FormField<String>, view: EditText?) = bindTo(field, view)

    /** A choice (the account type) has no text input: its ChoiceGroup follows the form instead. */
    fun bind(field: ObservableField<*>, view: EditText?) = Unit
}
