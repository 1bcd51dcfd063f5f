/*
 * Debug logging under one fixed tag, and error logging passed on to helpers.Logs, which tags by
 * the fragment's class name.
 */
package logging

import android.util.Log

fun logDebug(message: String) {
    Log.d("fismobile", message)
}

typealias ErrorLogger = helpers.Logs

fun logError(fragment: androidx.fragment.app.Fragment, message: String) = helpers.Logs.report(fragment, message)
