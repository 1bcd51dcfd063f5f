package app.accounts

import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.steps.viewModelScope
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AutoPaymentType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.repository.model.user.UserInfo

/**
 * The signed-in user's accounts (shared by the main screen's account screens) and the account an
 * account screen works on, with the saves of its settings.
 */
class AccountsViewModel(val repository: AccountsRepository, private val employeeProvider: EmployeeProvider) : BaseViewModel() {
    val accounts = createState<List<Account>>()
    /**
     * The account screens set this before saving. Each save made through accountUpdate replaces it
     * with the account as saved.
     */
    var activeAccount: Account? = null
    val account get() = activeAccount

    /** Saves of the active account's settings; each result becomes the active account. */
    val updateAction = createState<Account>()
    /**
     * The same state as updateAction, so auto-payment saves share its spinner and its result.
     */
    val autoPaymentJob get() = updateAction

    /** Switching reimbursements to the card (connected cash rewards). */
    val connectedCashJob = createState<ProfileUser>()

    fun loadAccounts() = accounts.launchWithUser(viewModelScope) { user, _ -> repository.getAccounts(user) }

    /**
     * The account is captured at call time, so changing activeAccount afterwards does not redirect
     * this save. A null account throws once the block runs.
     */
    fun update(changes: Map<String, Any>) = updateAction.load(viewModelScope, accountUpdate(this, activeAccount, changes))

    fun enrollConnectedCash() = connectedCashJob.load(viewModelScope) {
        // Sets the reimbursement method to CARD for the signed-in user, who is identified by pan
        // and the tpa, employer and employee ids.
        employeeProvider.updateEmployeeReimbursementMethod(it.pan, it.tpaId, it.employerId, it.employeeId, ReimbursementMethod.CARD, true)
    }
}

/** Saves [changes] to the account and makes the saved account the active one. */
fun accountUpdate(viewModel: AccountsViewModel, account: Account?, changes: Map<String, Any>): suspend (UserInfo) -> Account = { user ->
    viewModel.repository.updateAccount(user, account!!, changes).also { viewModel.activeAccount = it }
}

/**
 * Sends the enum's name, so OPT_IN becomes "autoPayment" to "OPT_IN".
 */
fun autoPaymentUpdate(viewModel: AccountsViewModel, account: Account?, type: AutoPaymentType) =
    accountUpdate(viewModel, account, mapOf("autoPayment" to type.name))
