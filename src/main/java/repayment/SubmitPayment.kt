package repayment

import com.dorroVel.fismobile.repository.model.user.UserInfo
import norvelio.NorveLioViewModel

class SubmitPayment(val viewModel: NorveLioViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo): Unit = TODO()
}

class SubmitTransactionPayment(val viewModel: NorveLioViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo): Unit = TODO()
}
