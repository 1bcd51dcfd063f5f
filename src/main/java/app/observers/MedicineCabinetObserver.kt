/*
 * Applies the radius picked in a chooser to the medicine cabinet screen. It stores the value on
 * the view model, then redraws it.
 */
package app.observers

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.medicinecabinet.MedicineCabinetFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.showRadius

/** Kind 1: the radius chosen in the medicine cabinet. */
class MedicineCabinetObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as MedicineCabinetFragment
        // The radius text arrives as the Pair's first element.
        fragment.viewModel.selectedRadius.set((value as Pair<*, *>).first as String)
        fragment.showRadius(fragment.viewModel.selectedRadius.get())
    }
}
