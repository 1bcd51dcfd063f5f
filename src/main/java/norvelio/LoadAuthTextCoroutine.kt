package norvelio

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadAuthTextCoroutine(private val viewModel: NorveLioViewModel, private val amount: Double) {
    suspend operator fun invoke(userData: UserInfo): String {
        val text = viewModel.repaymentProvider.repaymentService.authText(userData.tpaId, userData.employerId,
            userData.employeeId, viewModel.state.bankAccount?.bankAccountName ?: "", amount)
        // The text returned by the service loses a leading and a trailing double quote
        // before it is shown.
        return text.removePrefix("\"").removeSuffix("\"")
    }
}
