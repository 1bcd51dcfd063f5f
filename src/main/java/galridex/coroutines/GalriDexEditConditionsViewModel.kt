package galridex.coroutines

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.ConditionsProvider
import com.dorroVel.fismobile.repository.model.condition.DependentCondition
import com.dorroVel.fismobile.repository.model.condition.VendorCondition
import com.dorroVel.fismobile.repository.model.profile.Dependent

/** A household member's chronic conditions, chosen among the calculator's conditions and submitted with the others'. */
class GalriDexEditConditionsViewModel(val conditionsProvider: ConditionsProvider) : BaseViewModel() {
    /** The member edited (null: the employee). */
    var dependent: Dependent? = null
    var choices: List<VendorCondition> = emptyList()
    /** The ids of the conditions chosen for the member. */
    val selected = mutableSetOf<String?>()
    /** The other members' conditions, sent back as they are. */
    private var others: List<DependentCondition> = emptyList()
    val launcher = createEvent<Boolean>()

    fun edit(dependent: Dependent?, state: GalriDexState) {
        this.dependent = dependent
        choices = state.programRules
        // A condition belongs to the member when its dependentId equals the member's. With
        // dependent null, that means conditions whose dependentId is null.
        val (mine, rest) = state.conditions.partition { it.dependentId == dependent?.dependentId }
        // Cleared first, so an earlier member's picks don't carry over.
        selected.clear()
        // Stores ids, not conditions. On continue, only choices whose id is still in this set are
        // sent.
        mine.mapTo(selected) { it.conditionId }
        others = rest
    }

    /** Submits the conditions, then goes back to the calculator. */
    fun onContinue(navController: NavController) = launcher.launch(viewModelScope) { userInfo ->
        submitConditions(others, choices.filter { it.id in selected }, userInfo)
        // Reached only after submitConditions returns, so the calculator is not shown before the
        // conditions are sent.
        navController.navigateUp()
    }

    fun onCloseClick(navController: NavController) {
        navController.navigateUp()
    }
}
