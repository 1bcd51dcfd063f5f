package contribution

import android.os.Bundle
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.user.UserInfo

class SubmitContribution(val viewModel: ContributionViewModel, val account: Account) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? = TODO()
}

class ContributionClickTarget(val account: Account) {
    fun toBundle(): Bundle = TODO()
}
