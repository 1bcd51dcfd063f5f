package app.click

import android.widget.EditText
import androidx.lifecycle.Observer
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.profile.EditDependentFragment

/** A choice from a list dialog: kind 5 = the state of the dependent being edited. */
class DispatchingObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only kind 5 does anything. Its value must be a Pair whose first element is a String, or
        // the cast throws.
        if (kind == 5) (target as EditDependentFragment).view?.findViewById<EditText>(R.id.state_text)?.setText((value as Pair<*, *>).first as String)
    }
}
