/*
 * Fetches the primary employee, dependents, HSA accounts, vendor conditions and participant
 * calculator data one after another, builds a GalriDexState from them, and before returning it
 * stores it as accountState and calls refresh() on the main dispatcher.
 */
package galridex.coroutines

import com.dorroVel.fismobile.repository.model.account.AccountsFilterType
import com.dorroVel.fismobile.repository.model.profile.Dependent
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.user.UserInfo
import g4.ProfileNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import galridex.coroutines.GalriDexState
import galridex.coroutines.GalriDexViewModel

suspend fun GalriDexViewModel.reloadAll(
    userInfo: UserInfo
): GalriDexState {

    val employee = employeeProvider.employee(
        tpaId = userInfo.tpaId,
        employerId = userInfo.employerId,
        employeeId = userInfo.employeeId,
        isPrimary = true
    ) as ProfileUser?

    val dependents = dependentsProvider.dependents(
        tpaId = userInfo.tpaId,
        employerId = userInfo.employerId,
        employeeId = userInfo.employeeId
    ) as List<Dependent>

    // Seeds dependentIds from the fetched dependents only while it is unset, so later reloads keep
    // the existing set.
    if (dependentIds == null) {
        val set = dependents.map { it.dependentId }.toMutableSet()
        dependentIds = set
        set.add(null) // null is kept as a valid dependent id
    }

    val accounts = accountsRepository.getAccounts(
        userInfo = userInfo,
        filterType = AccountsFilterType.ALL
    )
        .filter {
            // Only HSA accounts reach the state.
            it.isHSA()
        }

    val fundingRules = conditionsProvider.getVendorConditions()

    val participantCalculatorData = participantRepository.galriDexData(userInfo.participantId)

    // When the calculator data is null, conditions, cost estimates and balances fall back to empty
    // lists.
    return GalriDexState(
        employeeName = employee!!.firstName,
        fullEmployeeName = ProfileNames.fullName(employee),
        dependents = dependents,
        conditions = participantCalculatorData?.conditions ?: emptyList(),
        programRules = fundingRules,
        costEstimates = participantCalculatorData?.costEstimates ?: emptyList(),
        balances = participantCalculatorData?.hsaBalanceEstimates ?: emptyList(),
        accounts = accounts
    ).also { newState ->
        withContext(Dispatchers.Main) {
            // The assignment and refresh() both run on the main dispatcher, and accountState
            // already holds the new state when refresh() is called.
            accountState = newState
            refresh()
        }
    }
}
