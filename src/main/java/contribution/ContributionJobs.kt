/*
 * Small contribution holders: a job that submits a contribution for a user through the view model,
 * and the account bundle for account screens.
 */
package contribution

import androidx.core.os.bundleOf
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.user.UserInfo

/**
 * The user arrives at call time, so one job can run for whichever user its caller passes.
 */
class SubmitContribution(val viewModel: ContributionViewModel, val account: Account) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? = viewModel.submitContribution(userInfo, account)
}

/** The arguments of the screens opened for an account (make_contribution_graph, contribution_accounts_graph). */
class ContributionClickTarget(val account: Account) {
    fun toBundle() = bundleOf(ACCOUNT to account)

    companion object {
        // The bundle key under which the account is stored.
        const val ACCOUNT = "account"
    }
}
