package app.search

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.care.SearchFormFragment

/** A search form's choice from a list dialog: kind 4 = the care search's distance. */
class SearchFormObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> (target as SearchFormFragment).run {
                // Keeps only the pair's first (the radius text); showRadius then redraws it.
                viewModel.radius.set((value as Pair<*, *>).first as String)
                showRadius()
            }
        }
    }
}
