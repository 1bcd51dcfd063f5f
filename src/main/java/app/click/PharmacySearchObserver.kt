package app.click

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.medicinecabinet.showRadius
import com.dorroVel.fismobile.fragment.pharmacy.PharmacySearchFragment

/** Kind 5: the distance chosen in the pharmacy search; the search runs again with it. */
class PharmacySearchObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as PharmacySearchFragment
        // The value must be a Pair whose first element is the radius as a String; anything else
        // throws.
        fragment.viewModel.radius.set((value as Pair<*, *>).first as String)
        fragment.showRadius(fragment.viewModel.radius.get())
        // Runs after the radius is stored, so the new search uses it.
        fragment.viewModel.searchPharmacies(null)
    }
}
