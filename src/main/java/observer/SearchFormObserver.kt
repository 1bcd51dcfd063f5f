package observer

import androidx.lifecycle.Observer

class SearchFormObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
