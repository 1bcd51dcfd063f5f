package common

import android.text.method.PasswordTransformationMethod

/** Shows a bank number's digits as dots. */
object MaskTransformation : PasswordTransformationMethod()
