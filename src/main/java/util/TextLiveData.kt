package util

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.loading.FormField

/** Keeps a form field and its text input in step (two-way). */
object TextLiveData {
    fun bindTo(field: FormField<String>, view: EditText?) {
        view ?: return
        view.setText(field.value)
        view.doAfterTextChanged { field.value = it?.toString() }
    }

    fun bind(field: FormField<String>, view: EditText?) = bindTo(field, view)
}
