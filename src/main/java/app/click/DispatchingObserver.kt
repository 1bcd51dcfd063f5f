package app.click

import androidx.lifecycle.Observer

class DispatchingObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
