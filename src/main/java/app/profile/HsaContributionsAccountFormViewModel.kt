/*
 * Backs a form for entering a bank account for HSA contributions. The constructor fills formState
 * from an existing account, if given, and from a preselected HSA account. initEvent then loads the
 * user's HSA accounts and employee profile, and adjusts the linked account and whether the form
 * can be edited. submit turns the form into a bank account and hands it to SubmitLinkedAccount or
 * SubmitExternalAccount, depending on isLinkedAccount. Both helpers read hsaProvider and formState
 * from this view model.
 */
package app.profile

import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.employee.ParticipantHsaProvider
import app.steps.ViewModelScopes
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount
import kotlinx.coroutines.async

class HsaContributionsAccountFormViewModel(
    val hsaAccount: HsaContributionAccount?,
    account: Account?,
    val hsaProvider: ParticipantHsaProvider,
    val employeeService: EmployeeProvider,
    val accountsRepository: AccountsRepository

) : BaseViewModel() {

    val formState = HsaFormState()

    val initEvent = createEvent<Unit>()
    val submitEvent = createEvent<Unit>()
    val accountEvent = createEvent<HsaContributionAccount>()

    init {

        if (hsaAccount != null) {

            // An existing account opens read-only, and any account type other than SAVINGS is
            // shown as CHECKING.
            formState.isEditable.set(false)
            formState.accountType.set(if (hsaAccount.type == AccountType.SAVINGS) AccountType.SAVINGS else AccountType.CHECKING)
            formState.nickname.value.set(hsaAccount.nickname)

            formState.bankName.value.set(hsaAccount.bankName)
            formState.accountNumber.value.set(hsaAccount.number)
            formState.confirmAccountNumber.value.set(hsaAccount.number)

            formState.routingNumber.value.set(hsaAccount.routingNumber)
            formState.confirmRoutingNumber.value.set(hsaAccount.routingNumber)
        }

        if (account != null) {
            formState.isLinkedAccount.set(true)
            formState.linkedAccount.set(account)
        }

        initEvent.launchWithUser(ViewModelScopes.scopeOf(this)) { userInfo, scope ->
            val accounts = scope.async {
                accountsRepository.getAccounts(userInfo).filter { it.isHSA() }
            }
            val profile = scope.async {
                employeeService.employee(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, true)
            }

            val hsaAccounts = accounts.await()
            formState.accounts.set(hsaAccounts)
            if (hsaAccount != null) {
                // When editing, the HSA account is matched by productPartnerId against the stored
                // dataPartnerId. With no match, linkedAccount becomes null while isLinkedAccount
                // stays true.
                formState.linkedAccount.set(hsaAccounts.firstOrNull { it.productPartnerId == hsaAccount.dataPartnerId })
                formState.isLinkedAccount.set(true)
            } else if (hsaAccounts.count() == 1) {
                // A new form preselects the only HSA account. With zero or several, linkedAccount
                // keeps its value from the constructor.
                formState.linkedAccount.set(hsaAccounts.single())
            }

            val userProfile = profile.await()
            formState.profileUser = userProfile

            // The profile holds no usable bank account
            if (userProfile.bankAccountType.value != AccountType.CHECKING.value
                && userProfile.bankAccountType.value != AccountType.SAVINGS.value
                && userProfile.bankName.isBlank()
                && userProfile.bankAccountNumber.isBlank()
                && userProfile.bankRoutingNumber.isBlank()
            ) {
                formState.isEditable.set(false)
            }
        }
    }

    /** Adds the entered account: linked to the chosen HSA account, or as an external account. */
    fun submit() = submitEvent.load(ViewModelScopes.scopeOf(this)) { userInfo ->
        val bankAccount = formState.toBankAccount(userInfo.tpaId)
        // The linked path needs linkedAccount set, because SubmitLinkedAccount reads it with !!.
        if (formState.isLinkedAccount.get()) SubmitLinkedAccount(this, bankAccount)(userInfo)
        else SubmitExternalAccount(this, bankAccount)(userInfo)
        // This gives the lambda a Unit result whichever branch ran.
        Unit
    }
}
