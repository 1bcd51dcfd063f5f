package helpers

import android.util.Log
import androidx.fragment.app.Fragment

object Logs {
    /** Logs a failure of the screen. */
    fun report(fragment: Fragment, message: String) = Log.e(fragment.javaClass.simpleName, message)
}
