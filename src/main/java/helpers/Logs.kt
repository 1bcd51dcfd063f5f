package helpers

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Every name logs at error level, tagged with the caller's simple class name.
 */
object Logs {
    /** Logs a failure of the screen. */
    fun report(owner: Any, message: String) = Log.e(owner.javaClass.simpleName, message)

    // The same under the names other screens use.
    fun logError(fragment: Fragment, message: String) = report(fragment, message)
    fun error(fragment: Fragment, message: String) = report(fragment, message)
    fun log(fragment: Fragment, message: String) = report(fragment, message)
}
