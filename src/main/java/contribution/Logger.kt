package contribution

import com.dorroVel.fismobile.repository.model.user.UserInfo
import logging.logDebug

/** Debug log of a job, tagged with the user it runs for. */
object Logger {
    /**
     * Each line starts with the username, so one user's job logs can be told apart from another's.
     */
    fun log(userInfo: UserInfo, message: String) = logDebug("${userInfo.username}: $message")
}
