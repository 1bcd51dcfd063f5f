package steps

import android.content.Context
import androidx.fragment.app.DialogFragment

object StepsDialogs {
    fun create(context: Context, listener: Any): DialogFragment = TODO()
}
