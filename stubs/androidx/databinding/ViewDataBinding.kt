package androidx.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup

/**
 * Stand-in for databinding-runtime's ViewDataBinding (that artifact isn't served): the base of the
 * hand-written binding classes. A rebind runs on the next main-loop turn or at once with
 * [executePendingBindings]; observables are registered by slot, and nothing notifies (see ObservableField).
 */
abstract class ViewDataBinding(bindingComponent: DataBindingComponent?, val root: View, localFieldCount: Int) : Observable {
    private val registrations = arrayOfNulls<Observable>(localFieldCount)
    private var rebindPosted = false

    abstract fun executeBindings()
    abstract fun hasPendingBindings(): Boolean
    abstract fun invalidateAll()

    /** The observable of slot [localFieldId] changed its property [fieldId]: whether that needs a rebind. */
    abstract fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean

    fun executePendingBindings() {
        rebindPosted = false
        if (hasPendingBindings()) executeBindings()
    }

    fun requestRebind() {
        if (rebindPosted) return
        rebindPosted = true
        root.post { if (rebindPosted) executePendingBindings() }
    }

    fun updateRegistration(localFieldId: Int, observable: Observable?): Boolean {
        val changed = registrations[localFieldId] !== observable
        registrations[localFieldId] = observable
        return changed
    }

    /**
     * An empty body here; the library's binding notifies its registered property callbacks.
     */
    open fun notifyPropertyChanged(fieldId: Int) {}

    companion object {
        /** The views under [root] by binding index: a tag ending in "_N" ("binding_N", "layout/x_N") or an id of [viewsWithIds]. */
        @JvmStatic
        fun mapBindings(bindingComponent: DataBindingComponent?, root: View, numBindings: Int, includes: Any?, viewsWithIds: SparseIntArray?): Array<Any?> {
            val bindings = arrayOfNulls<Any>(numBindings)
            fun map(view: View) {
                val index = (view.tag as? String)?.substringAfterLast('_')?.toIntOrNull() ?: viewsWithIds?.get(view.id, -1) ?: -1
                if (index >= 0 && bindings[index] == null) bindings[index] = view
                if (view is ViewGroup) for (i in 0 until view.childCount) map(view.getChildAt(i))
            }
            map(root)
            return bindings
        }
    }
}

/** Stand-in for databinding-runtime's DataBindingComponent: the bindings' adapters (none here). */
interface DataBindingComponent
