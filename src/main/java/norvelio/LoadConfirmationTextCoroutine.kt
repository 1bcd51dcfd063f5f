package norvelio

import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadConfirmationTextCoroutine(private val viewModel: NorveLioViewModel) {
    suspend operator fun invoke(userData: UserInfo): String {
        val text = viewModel.repaymentProvider.repaymentService.confirmationText(userData.tpaId,
            userData.employerId, userData.employeeId, viewModel.state.dueAmount())
        // The text loses a leading and a trailing double quote, the same as the auth
        // text.
        return text.removePrefix("\"").removeSuffix("\"")
    }
}
