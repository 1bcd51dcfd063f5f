package app.insurance

import com.dorroVel.fismobile.repository.model.user.UserInfo
import quanotix.InsuranceSearchViewModel

class ConfirmInsuranceSaveJob(val viewModel: InsuranceSearchViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo): Unit = TODO()
}
