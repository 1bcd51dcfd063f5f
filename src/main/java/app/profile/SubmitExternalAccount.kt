/*
 * Adds a bank account as an external account through the HSA provider's API gateway.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.account.toApiExternalBankAccount
import com.dorroVel.fismobile.repository.model.user.UserInfo
import retrofit2.await

class SubmitExternalAccount(
    private val viewModel: HsaContributionsAccountFormViewModel,
    private val bankAccount: ExternalBankAccountInfo
) {

    suspend operator fun invoke(userInfo: UserInfo) {
        // Retrofit's await suspends until the call completes and throws on failure, so submit
        // receives the error.
        viewModel.hsaProvider.apiGateway.addAccount(
            userInfo.pan,
            userInfo.tpaId,
            userInfo.employerId,
            userInfo.employeeId,
            bankAccount.toApiExternalBankAccount()
        ).await()
    }
}
