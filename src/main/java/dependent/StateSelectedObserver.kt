package dependent

import android.widget.EditText
import androidx.lifecycle.Observer
import com.dorroVel.fismobile.R

/** The state chosen from the list: kind 1 = the new dependent's state. */
class StateSelectedObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * The value must be a Pair with the code first, and the target must be an
     * AddDependentStateFragment; anything else throws. The code is stored even when there is no
     * view.
     */
    override fun onChanged(value: Any?) {
        val code = (value as Pair<*, *>).first as String
        (target as AddDependentStateFragment).run {
            dependentsViewModel().newDependent.stateCode = code
            view?.findViewById<EditText>(R.id.state_input)?.setText(code)
        }
    }
}
