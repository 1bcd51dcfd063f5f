package app.participant

import app.features.FeatureFlag
import app.repository.UserSession

/** The signed-in participant's features: those the server lists with the user at sign-in. */
class Participant(private val session: UserSession) {
    /**
     * With no user or no feature list, every flag is off; names must match exactly.
     */
    fun hasAccess(flag: FeatureFlag) = session.userInfo?.features.orEmpty().contains(flag.name)
    // The same check under the names its callers use.
    fun hasFeature(flag: FeatureFlag) = hasAccess(flag)
    fun isEnabled(flag: FeatureFlag) = hasAccess(flag)
    fun isFeatureEnabled(flag: FeatureFlag) = hasAccess(flag)
}
