package focus

import android.view.View
import android.widget.EditText
import loading.MaskingTransformation

/** Kind 1: the masked [editText] shows its value while it has the focus. */
class FocusChangeListener(private val kind: Int, private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Other kinds do nothing. A null transformation shows plain text, and losing focus masks
        // the value again.
        if (kind == 1) editText.transformationMethod = if (hasFocus) null else MaskingTransformation.instance
    }
}
