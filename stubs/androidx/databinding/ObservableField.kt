package androidx.databinding

/**
 * Stand-in for databinding-runtime's ObservableField (that artifact isn't served): a value holder
 * with get and set; nothing here observes it.
 */
open class ObservableField<T>(private var value: T? = null) : Observable {
    open fun get(): T? = value

    open fun set(value: T?) {
        this.value = value
    }
}
