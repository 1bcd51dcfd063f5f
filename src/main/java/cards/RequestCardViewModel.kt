package cards

import androidx.lifecycle.viewModelScope
import app.accounts.AccountsRepository
import app.base.BaseViewModel
import com.dorroVel.fismobile.repository.model.account.Account

/** The card request: the accounts to choose from and the one chosen. */
class RequestCardViewModel(private val accountsRepository: AccountsRepository) : BaseViewModel() {
    /**
     * Null until the user picks an account.
     */
    var selectedAccount: Account? = null
    val accounts = createState<List<Account>>()

    /**
     * Passes the loader's argument straight to getAccounts.
     */
    fun loadAccounts() = accounts.load(viewModelScope) { accountsRepository.getAccounts(it) }
}
