package app.observers

import androidx.lifecycle.Observer

class MedicineCabinetObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
