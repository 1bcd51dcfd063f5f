/*
 * Fetches an account's contributions using the user's identifiers and returns them newest first,
 * or an empty list when the provider returns null.
 */
package contribution

import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.contribution.Contribution
import com.dorroVel.fismobile.repository.model.user.UserInfo

suspend fun ContributionViewModel.loadContributions(userInfo: UserInfo, account: Account): List<Contribution> {
    return contributionsProvider.contributions(
        userInfo.tpaId,
        userInfo.employerId,
        userInfo.employeeId,
        account.flexKey
    )?.sortedWith(ContributionDateComparator()) ?: emptyList()
}

class ContributionDateComparator: Comparator<Contribution> {
    override fun compare(left: Contribution, right: Contribution): Int {
        // Arguments are swapped so later dates sort first; compareValues ranks null below any
        // date, so in this reversed order null dates end up last.
        return compareValues(right.contributionDate, left.contributionDate)
    }
}
