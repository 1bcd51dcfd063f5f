package contribution

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.employee.ContributionsProvider
import app.employee.ParticipantHsaProvider
import app.loading.LoadableRequest
import app.profile.loadAccounts
import com.dorroVel.fismobile.repository.model.MakeContribution
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.contribution.Contribution
import com.dorroVel.fismobile.repository.model.contributions.ContributionDateBounds
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount
import java.time.LocalDateTime

/** A contribution being made (shared by the make-contribution screens), and an HSA account's contributions and bank accounts. */
class ContributionViewModel(
    val contributionsProvider: ContributionsProvider,
    private val participantHsaProvider: ParticipantHsaProvider,
    private val accountsRepository: AccountsRepository,
) : BaseViewModel() {
    /**
     * state and contribution are one object, as are accountDateBounds and dateBounds: two names,
     * one value.
     */
    val state = MakeContribution()
    val contribution get() = state
    /**
     * While this is null, isDateAllowed refuses every date.
     */
    var accountDateBounds: ContributionDateBounds? = null
    val dateBounds get() = accountDateBounds
    /** The current HSA accounts a contribution may go to. */
    var accounts: List<Account> = emptyList()
    val launcher = LoadableRequest<Any?>()
    /** The confirmed bank accounts a contribution to the chosen account may be drawn from. */
    val bankAccounts = createLiveData<List<ExternalBankAccountInfo>>()
    val contributions = createLiveData<List<Contribution>>()
    val contributionAccounts = createLiveData<List<HsaContributionAccount>>()

    /** Loads what the form needs for [account]: the HSA accounts, its contribution dates and bank accounts. */
    fun loadForm(account: Account) = bankAccounts.load(viewModelScope) { user ->
        accounts = loadAccounts(accountsRepository, user).filter { it.isHSA }
        // accounts has just been replaced, keeping HSA accounts only. The dates and bank accounts
        // are for the account passed in, found by its productPartnerId, whether or not it is in
        // that list.
        loadContributionDates(account.productPartnerId)
        // Only bank accounts whose status code is 2 are kept. This list becomes the value of
        // bankAccounts.
        participantHsaProvider.getExternalBankAccounts(user.tpaId, user.employerId, user.employeeId, account.productPartnerId)
            .filter { it.bankAccountStatusCdeEnumeration == 2 }
    }

    /** The account's contributions and bank accounts; without an account, the bank accounts of every data partner. */
    fun loadAccount(account: Account?) {
        // Without an account, contributions keeps its previous value; only the bank accounts load.
        if (account != null) contributions.load(viewModelScope) { loadContributions(it, account) }
        contributionAccounts.load(viewModelScope) { user ->
            val partners = account?.let { listOf(it.productPartnerId) }
                ?: participantHsaProvider.getDataPartners(user.tpaId, user.employerId, user.employeeId).map { it.dataPartnerId }
            // The bank accounts of all partners are joined in partner order. No partners gives an
            // empty list.
            partners.flatMap { participantHsaProvider.getBankAccounts(user.tpaId, user.employerId, user.employeeId, it) }
        }
    }

    /** A prior-year contribution may be dated from the earliest contribution date up to the prior year's deadline. */
    fun isDateAllowed(date: LocalDateTime): Boolean {
        // If either bound is missing, no date is allowed.
        val earliest = accountDateBounds?.earliestContributionDate?.toLocalDate() ?: return false
        val end = accountDateBounds?.priorYearEndDate ?: return false
        // Both ends are included and the time of day is dropped, so 23:59 on the end day still
        // passes.
        return date.toLocalDate() in earliest..end
    }
}

/**
 * Returns default when the field holds null. For example, get(0.0) on an empty amount gives 0.0.
 */
internal fun ObservableField<Double>.get(default: Double) = get() ?: default
