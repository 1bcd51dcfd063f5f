/*
 * Exposes tax-form screen state and looks up which of a user's accounts are current HSA accounts.
 * The two loadable fields come from the base class's newEventSource and newStateHolder, and
 * selectedTaxFormType is a plain mutable field. The public suspend lookup delegates to a private
 * helper that loads accounts from the repository and maps them to flex account ids.
 */
package app.opportunity

import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.loading.LoadableRequest
import app.employee.HsaTaxFormsHolder
import app.loading.SingleLiveEvent
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.taxForm.TaxFormType
import com.dorroVel.fismobile.repository.model.user.UserInfo

class TaxFormViewModel(
    val taxFormsProvider: HsaTaxFormsHolder,
    val accountsRepository: AccountsRepository,
) : BaseViewModel() {
    val formsState: LoadableRequest<Any> =
        newEventSource()
    val taxFormTypesFlow: LoadableRequest<Set<TaxFormType>> =
        newStateHolder()
    var selectedTaxFormType: TaxFormType? = null

    val loadingState = SingleLiveEvent<Any>()
    val errorState = SingleLiveEvent<Any>()

    suspend fun getCurrentHsaAccountIds(userInfo: UserInfo) = getHsaAccountIds(userInfo)

    // Flex account ids of the user's current HSA accounts.
    private suspend fun getHsaAccountIds(userInfo: UserInfo): List<String> {
        val accounts: List<Account> =
            accountsRepository.getAccounts(userInfo)
        // Keeps the repository's order; an account must be both current and HSA to pass, so the
        // result is an empty list when none qualifies.
        return accounts
            .filter { it.isCurrent && it.isHSA }
            .map { it.flexAccountId }
    }
}
