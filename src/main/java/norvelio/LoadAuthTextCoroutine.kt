package norvelio

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadAuthTextCoroutine(private val viewModel: NorveLioViewModel, private val amount: Double) {
    suspend operator fun invoke(userData: UserInfo): String {
        val text = viewModel.repaymentProvider.repaymentService.authText(userData.tpaId, userData.employerId,
            userData.employeeId, viewModel.state.bankAccount?.bankAccountName ?: "", amount)
        // The text returned by the service is passed through both n_2 calls with a double quote
        // before it is shown.
        return text.removePrefix("\"").removeSuffix("\"")
    }
}
