package logging

import android.util.Log

fun logDebug(message: String) {
    Log.d("fismobile", message)
}

typealias ErrorLogger = helpers.Logs
