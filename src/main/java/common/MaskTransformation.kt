package common

import android.text.method.TransformationMethod

/** Shows a bank number's digits as dots: the app's one masking transformation. */
val MaskTransformation: TransformationMethod get() = loading.MaskingTransformation.instance
