package galridex.coroutines

import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.condition.CostEstimate
import com.dorroVel.fismobile.repository.model.condition.DependentCondition
import com.dorroVel.fismobile.repository.model.condition.HsaBalanceEstimate
import com.dorroVel.fismobile.repository.model.condition.VendorCondition
import com.dorroVel.fismobile.repository.model.profile.Dependent

/** The one funding calculator view model (app.click's). */
typealias GalriDexViewModel = app.click.GalriDexViewModel

/** The funding calculator's state, built by reloadAll. */
data class GalriDexState(
    val employeeName: String,
    val fullEmployeeName: String,
    val dependents: List<Dependent>,
    val conditions: List<DependentCondition>,
    val programRules: List<VendorCondition>,
    val costEstimates: List<CostEstimate>,
    val balances: List<HsaBalanceEstimate>,
    val accounts: List<Account>,
)
