package loading

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod

/** Shows account and routing numbers masked. */
object MaskingTransformation {
    /**
     * One shared system instance. FocusChangeListener restores it when a field loses focus.
     */
    val instance: TransformationMethod = PasswordTransformationMethod.getInstance()
}
