/*
 * Shows user-facing messages and writes logs: DialogUtils builds a one-button alert on a
 * fragment's context, while Logger sends info lines to Android's log and hands errors to
 * helpers.Logs.report.
 */
package app.common

import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R

object DialogUtils {
    /** A message with an OK button; [onDismiss] runs however the dialog goes away. */
    fun showMessage(fragment: Fragment, message: String?, onDismiss: (() -> Unit)? = null): AlertDialog =
        AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }.show()
}

object Logger {
    /**
     * The log tag is the simple class name of whatever object is passed as the source.
     */
    fun logInfo(source: Any, message: String) = Log.i(source.javaClass.simpleName, message)
    fun logError(source: Any, message: String) = helpers.Logs.report(source, message)
}
