package app.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.employee.ConditionsProvider
import app.employee.DependentsProvider
import app.employee.EmployeeProvider
import app.employee.ParticipantProvider
import galridex.coroutines.GalriDexState
import galridex.coroutines.markFundingCalcUsed
import galridex.coroutines.reloadAll

/** The funding calculator (GalriDex): the household's chronic conditions, their cost and the HSA accounts. */
class GalriDexViewModel(
    val participantProvider: ParticipantProvider,
    val employeeProvider: EmployeeProvider,
    val dependentsProvider: DependentsProvider,
    val accountsRepository: AccountsRepository,
    val conditionsProvider: ConditionsProvider,
) : BaseViewModel() {
    /** The calculator's data comes from the participant's record. */
    val participantRepository get() = participantProvider

    /** The members the calculator counts (null: the employee); the first load fills it. */
    var dependentIds: MutableSet<String?>? = null
    /**
     * The last loaded state. refresh() republishes it, and it is null after reset().
     */
    var accountState: GalriDexState? = null

    /** The state the screen shows; null once reset. */
    val state = MutableLiveData<GalriDexState?>()
    val launcher = createState<GalriDexState>()

    /** Loads everything for the signed-in user; the first use marks the calculator as used on the participant. */
    fun load() = launcher.load(viewModelScope) { userInfo ->
        if (participantProvider.getParticipant().unlimitedCalcUsed != true) markFundingCalcUsed()
        // Runs only after the marking has completed.
        reloadAll(userInfo)
    }

    fun refresh() {
        state.value = accountState
    }

    /** Clears the calculator's state (CacheResetAction, SettingsResetAction). */
    fun reset() {
        // Both are cleared before refresh(), so the screen receives null and the next load starts
        // with no members chosen.
        accountState = null
        dependentIds = null
        refresh()
    }
}
