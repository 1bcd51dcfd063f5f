package app.ui.clicks

import androidx.lifecycle.Observer

class DispatchingObserver(val kind: Int, val target: Any, val payload: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
