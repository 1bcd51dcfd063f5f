package app.loading

import androidx.databinding.ObservableBoolean

/** One form input: its value and the validation rules it is checked against. */
class FormField<T>(var value: T? = null) {
    fun valueOrNull() = value
    fun valueOrDefault(default: T) = value ?: default

    fun validate() {}
    fun isValid(): Boolean = TODO()
    fun rule(name: String): ObservableBoolean = TODO()
}
