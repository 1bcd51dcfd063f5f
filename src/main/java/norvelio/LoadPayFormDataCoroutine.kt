/*
 * Loads the pay form data by starting four fetches at once: employee details, bank accounts,
 * account activity and the avoid-overpayment text. It then picks the bank account matching the
 * employee's bank, stores it on the view model state and returns it with the activity and text as
 * PayFormData.
 */
package norvelio

import com.dorroVel.fismobile.repository.model.payment.BankAccount
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadPayFormDataCoroutine(private val viewModel: NorveLioViewModel) {
    /**
     * coroutineScope returns only after all four children finish; if one fails, the others are
     * cancelled and the error is rethrown.
     */
    suspend operator fun invoke(userData: UserInfo) = coroutineScope {
        val employee = async { viewModel.run { employeeProvider.employee(userData.tpaId, userData.employerId,
                userData.employeeId, true) } }
        val accounts = async { viewModel.run { repaymentProvider.bankAccounts(userData.tpaId, userData.employerId,
                userData.employeeId) } }
        val activity = async { viewModel.run { accountActivityRepository.getAccountActivity(userData, true, true) } }
        val avoidOverpaymentText = async { viewModel.run { repaymentProvider.repaymentService.avoidOverpaymentText(
                userData.tpaId, userData.employerId, userData.employeeId) } }

        val employeeInfo = employee.await()
        val bankAccounts = accounts.await()
        val activityResult = activity.await()
        // A null text stays null and skips the quote trimming.
        val avoidOverpaymentTextResult = avoidOverpaymentText.await()?.removePrefix("\"")?.removeSuffix("\"")

        // Name and number must both match; with no match, state.bankAccount becomes null.
        val bankAccount = bankAccounts.find {
            it.bankAccountName == employeeInfo.bankName &&
                    it.bankAccountNumber == employeeInfo.bankAccountNumber
        }?.run { BankAccount(bankAccountKey, bankAccountName, bankAccountNumber) }

        viewModel.state.run {
            this.bankAccount = bankAccount
            notifyPropertyChanged(8)
        }

        NorveLioViewModel.PayFormData(bankAccount, activityResult, avoidOverpaymentTextResult)
    }
}
