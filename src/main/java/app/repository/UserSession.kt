package app.repository

import com.dorroVel.fismobile.repository.model.user.UserInfo

/**
 * Where the signed-in user is kept (a Koin single): the session token that every call sends, and
 * the user's ids that view models and coroutines read.
 */
class UserSession {
    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    @Volatile
    var token: String? = null

    @Volatile
    var userInfo: UserInfo? = null

    /** The token as the web portals are handed it. */
    val accessToken: String? get() = token

    fun clear() {
        token = null
        userInfo = null
    }
}
