/*
 * Wraps one observable form value and keeps one observable result per rule, so a view can show
 * whether each rule passes. validate must run before isValid or rule reflect the current value.
 */
package app.loading

import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** One form input: its value and the named validation rules it is checked against. */
class FormField<T>(value: T? = null, private val rules: Map<String, (T?) -> Boolean> = emptyMap()) : ObservableField<T>(value) {
    var value: T?
        get() = get()
        set(value) = set(value)
    /**
     * There is one flag per rule name, and each is false until validate runs. So a fresh field
     * with rules is invalid, while a field with no rules is always valid, since all() of nothing
     * is true.
     */
    private val results = rules.mapValues { ObservableBoolean() }

    fun valueOrNull() = value
    fun text() = value
    fun valueOrDefault(default: T) = value ?: default

    fun validate() = rules.forEach { (name, rule) -> results.getValue(name).set(rule(value)) }
    fun isValid(): Boolean = results.values.all { it.get() }
    fun rule(name: String): ObservableBoolean = results.getValue(name)

    companion object {
        val NOT_BLANK = "NOT_BLANK" to { value: String? -> !value.isNullOrBlank() }
        val EMAIL = "EMAIL" to { value: String? -> Patterns.EMAIL_ADDRESS.matcher(value.orEmpty()).matches() }
        val PHONE = "PHONE" to { value: String? -> value.orEmpty().count(Char::isDigit) == 10 }
        val ZIP = "ZIP" to { value: String? -> value.orEmpty().matches(Regex("\\d{5}(-\\d{4})?")) }

        fun text(vararg rules: Pair<String, (String?) -> Boolean>) = FormField<String>(null, rules.toMap())

    }
}
