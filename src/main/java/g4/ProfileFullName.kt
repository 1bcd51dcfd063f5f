package g4

import com.dorroVel.fismobile.repository.model.profile.ProfileUser

object ProfileNames {
    /** First and last name, blank parts left out. */
    fun fullName(user: ProfileUser) = listOf(user.firstName, user.lastName).filter { it.isNotBlank() }.joinToString(" ")
}
