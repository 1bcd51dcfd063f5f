/*
 * Holds the state shared by the statement delivery lambdas. It supplies the providers, the account
 * filter both lambdas use, the regex the reload applies to option text, and the loading state and
 * one-shot update and error events.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.statement.StatementDeliveryType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import app.base.BaseViewModel
import app.loading.LoadableRequest
import app.employee.HsaStatementsHolder
import app.loading.SingleLiveEvent
import app.accounts.AccountsRepository

class StatementDeliveryViewModel(
    val statementsProvider: HsaStatementsHolder,
    val accountsRepository: AccountsRepository,
) : BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deliveryType: StatementDeliveryType

    /**
     * \W matches any character other than a letter, digit or underscore.
     */
    val nonWordRegex: Regex = Regex("[\\W]")

    val loadingState: LoadableRequest<Any> = createLoadingState()
    val deliveryOptions: LoadableRequest<Set<StatementDeliveryType>> = createDeliveryOptions()
    val updateEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
    val errorEvents: SingleLiveEvent<Unit> = SingleLiveEvent()


    /**
     * An account is included only if it passes both filters, being current and HSA. Its
     * flexAccountId is returned, in the order the repository gives the accounts.
     */
    suspend fun getCurrentHsaAccountIds(userInfo: UserInfo): List<String> {
        return accountsRepository.getAccounts(userInfo)
            .filter { it.isCurrent }
            .filter { it.isHSA }
            .map { it.flexAccountId }
    }

    /**
     * This is called from a property initializer above; it is safe because it reads no fields of
     * this class.
     */
    private fun createDeliveryOptions() = createState<Set<StatementDeliveryType>>()
}
