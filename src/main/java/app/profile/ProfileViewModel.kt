/*
 * Holds the profile screen's state: the profile, dependents, HSA contribution accounts and a
 * direct deposit flag, each in its own LiveData. Each value is loaded through load with a scope
 * tied to this view model. Construction starts every load except the HSA accounts, which
 * loadHsaAccounts fetches on request. The profileUser field caches the last fetched or saved
 * profile. loadProfile, setProfileUser and setWithdrawalAccount overwrite it, and the
 * reimbursement method filter reads it.
 */
package app.profile

import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.employee.DependentsProvider
import app.employee.EmployeeProvider
import app.employee.ParticipantHsaProvider
import app.features.FeatureFlag
import app.loading.LoadableRequest
import app.loading.SingleLiveEvent as LiveEvent
import app.participant.Participant
import app.steps.ViewModelScopes
import app.withdrawal.WithdrawalAccountForm
import com.dorroVel.fismobile.repository.model.profile.Dependent
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.repository.model.user.UserInfo

class ProfileViewModel(
    private val employeeService: EmployeeProvider,
    private val dependentsProvider: DependentsProvider,
    private val participantHsaProvider: ParticipantHsaProvider,
    private val accountsRepository: AccountsRepository,
    internal val participant: Participant
) : BaseViewModel() {

    internal val profileLiveData = createLiveData<ProfileUser>()
    internal val dependentsLiveData = createLiveData<List<Dependent>>()
    internal val hsaAccountsLiveData = createLiveData<List<HsaContributionAccount>>()
    internal val directDepositLiveData = createLiveData<Boolean>()

    private val dependents = LiveEvent<Dependent>()
    /**
     * Holds an empty ProfileUser until the first profile fetch returns, so reads before then see
     * the empty default.
     */
    @JvmField var profileUser = ProfileUser()

    internal val profileUserSource = createProfileUserSource<ProfileUser>()

    /**
     * Loading starts at construction, so observers attached later get whatever the loads have
     * already published.
     */
    init {
        loadAll()
    }

    /**
     * The list is copied, so the removals below never change the cached profile's list.
     */
    fun getAvailableReimbursementMethods(): ArrayList<ReimbursementMethod> {
        val availableReimbursementMethods = ArrayList(profileUser.reimbursementMethodList)
        with(availableReimbursementMethods) {
            // remove drops only the first match. For example, [DIRECT_DEPOSIT, NONE] without the
            // direct deposit feature access becomes an empty list.
            if (!participant.hasAccess(FeatureFlag.ViewDirectDepositInfo)) remove(ReimbursementMethod.DIRECT_DEPOSIT)
            remove(ReimbursementMethod.NONE)
            remove(ReimbursementMethod.UNSPECIFIED)
        }
        return availableReimbursementMethods
    }

    internal fun setProfileUser(profile: ProfileUser) {
        profileUser = profile
        profileLiveData.data.value = profileUser
    }

    private fun loadAll() {
        // The profile is loaded first; the dependents and direct deposit loads then start, each as
        // a separate request.
        loadEmployee()

        dependentsLiveData.load(ViewModelScopes.scopeOf(this)) {
            dependentsProvider.dependents(it.tpaId, it.employerId, it.employeeId)
        }
        // The employee is fetched again here on its own, and this result never updates
        // profileUser.
        directDepositLiveData.load(ViewModelScopes.scopeOf(this), loadDirectDeposit())
    }

    /** Called each time the profile is shown, so accounts added or deleted since are listed. */
    internal fun loadHsaAccounts() {
        hsaAccountsLiveData.load(ViewModelScopes.scopeOf(this)) {
            // Collect the contribution accounts of every data partner
            val accumulator = mutableListOf<HsaContributionAccount>()
            // The partners' accounts are fetched one after another and flattened in partner order,
            // so with no data partners the result is empty. Inside the loop, it is still the
            // UserInfo because the partner has its own name.
            participantHsaProvider.getDataPartners(it.tpaId, it.employerId, it.employeeId)
                .forEach {partner ->
                    val accounts: List<HsaContributionAccount> =
                        participantHsaProvider.getBankAccounts(
                            it.tpaId,
                            it.employerId,
                            it.employeeId,
                            partner.dataPartnerId
                        )
                    accumulator.addAll(accounts)
                }
            accumulator
        }
    }

    /** Whether the employee is reimbursed by direct deposit. */
    private fun loadDirectDeposit(): suspend (UserInfo) -> Boolean = {
        employeeService.employee(it.tpaId, it.employerId, it.employeeId, true).reimbursementMethod ==
            ReimbursementMethod.DIRECT_DEPOSIT
    }

    private fun loadEmployee() {
        profileLiveData.load(ViewModelScopes.scopeOf(this)) { loadProfile(it) }
    }

    /**
     * As a side effect, the field is overwritten before the caller publishes the result.
     */
    private suspend fun loadProfile(info: UserInfo): ProfileUser {
        profileUser = employeeService.employee(info.tpaId, info.employerId, info.employeeId, true)
        return profileUser
    }

    internal suspend fun reload(userInfo: UserInfo): Pair<ProfileUser, List<Dependent>> {
        // The profile field is replaced before the dependents call. If that call throws, the field
        // holds the new profile while neither LiveData is updated.
        val profileUser = loadProfile(userInfo)
        val dependents = dependentsProvider.dependents(userInfo.tpaId, userInfo.employerId, userInfo.employeeId)
        profileLiveData.data.value = profileUser
        dependentsLiveData.data.value = dependents
        return profileUser to dependents
    }

    internal suspend fun setWithdrawalAccount(
        withdrawalAccountForm: WithdrawalAccountForm,
        userInfo: UserInfo
    ): ProfileUser {
        // A null field is sent as an empty string. The method is always direct deposit and marked
        // primary.
        val response = employeeService.updateEmployeeShort(
            userInfo.pan,
            userInfo.tpaId,
            userInfo.employerId,
            userInfo.employeeId,
            accountNumber = withdrawalAccountForm.accountNumber.text() ?: "",
            routingNumber = withdrawalAccountForm.routingNumber.text() ?: "",
            bankName = withdrawalAccountForm.bankName.text() ?: "",
            bankAccountType = withdrawalAccountForm.accountType.get(),
            reimbursementMethod = ReimbursementMethod.DIRECT_DEPOSIT,
            isPrimary = true
        )

        // The returned profile replaces the cache and is published, so observers see the saved
        // withdrawal account.
        setProfileUser(response)

        return response
    }

    /**
     * Returns the cache, so it can be the empty default or a profile that is out of date until a
     * load finishes.
     */
    internal val user get() = profileUser

    /** Reloads the profile and the dependents into the profile's LiveData; [request] gets the profile. */
    internal fun loadUser(request: LoadableRequest<ProfileUser>) = request.load(ViewModelScopes.scopeOf(this)) { reload(it).first }
}
