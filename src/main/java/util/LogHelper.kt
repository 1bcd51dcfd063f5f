package util

/** Logs a failure under the class name of the object it happened in. */
object LogHelper {
    /**
     * A Java-callable entry point; owner and message are passed on unchanged.
     */
    @JvmStatic fun log(owner: Any, message: String) = helpers.Logs.report(owner, message)
}
