package focus

import android.view.View

class FocusChangeListener(val kind: Int, val target: View) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {}
}
