/*
 * Adds a bank account linked to the HSA account chosen in the form, which is identified by its
 * productPartnerId.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.user.UserInfo

class SubmitLinkedAccount(
    private val viewModel: HsaContributionsAccountFormViewModel,
    private val bankAccount: ExternalBankAccountInfo
) {

    suspend operator fun invoke(userInfo: UserInfo): Any? {
        // Throws if no HSA account is selected, for example when an edit's dataPartnerId matched
        // none.
        val selectedAccount = viewModel.formState.linkedAccount.get()!!

        return viewModel.hsaProvider.addLinkedAccount(
            userInfo.pan, userInfo.tpaId, userInfo.employerId, userInfo.employeeId,
            selectedAccount.productPartnerId, bankAccount
        )
    }
}
