package observer

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.showRadius

/** A search form's choice from a list dialog: kind 7 = the pharmacy name search's radius. */
class SearchFormObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kinds other than 7 drop the value. The value must be a Pair whose first is the
            // radius text, or the casts throw.
            7 -> (target as PharmacyNameSearchFragment).run {
                viewModel.radius.set((value as Pair<*, *>).first as String)
                showRadius(viewModel.radius.get())
            }
        }
    }
}
