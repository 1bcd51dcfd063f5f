package accounts

import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

object AccountTypeUtils {
    fun labelRes(type: AccountType): Int = TODO()
    fun isDirectDepositEligible(profile: ProfileUser): Boolean = TODO()
}
