/*
 * Deletes one contribution account through participantHsaProvider, identifying the participant by
 * the pan, tpaId, employer and employee ids of the given user.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun HsaContributionsAccountDetailsViewModel.deleteAccountCoroutine(user: UserInfo, contributionAccountId: Int) {
    participantHsaProvider.deleteAccount(
        pan = user.pan,
        tpaId = user.tpaId,
        employerId = user.employerId,
        employeeId = user.employeeId,
        contributionAccountId = contributionAccountId
    )
}
