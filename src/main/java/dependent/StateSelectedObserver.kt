package dependent

import androidx.lifecycle.Observer

class StateSelectedObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
