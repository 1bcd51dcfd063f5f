package app.logging

import android.util.Log

/** The debug log of the security-question steps, tagged with the class that logs. */
object QuestionsLogger {
    /**
     * The tag is the simple name of the caller's class.
     */
    fun log(source: Any, message: String) = Log.d(source.javaClass.simpleName, message)
}
