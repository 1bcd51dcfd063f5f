/*
 * Holds the typed number and two request holders. loadPhone runs AddMobileLoadPhoneLambda through
 * loadAction in viewModelScope, so the load is cancelled when the view model is cleared.
 */
package app.opportunity

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.employee.NotificationsProvider

/** The add-phone opportunity: the number (first the employee record's), and its save (AddMobileSendPhoneLambda). */
class AddMobilePhoneViewModel(val notificationService: NotificationsProvider, val employeeProvider: EmployeeProvider) : BaseViewModel() {
    val phoneInput = ObservableField<String>()
    val loadAction = createState<String>()
    val sendAction = createEvent<Unit>()

    fun loadPhone() = loadAction.launchWithUser(viewModelScope, AddMobileLoadPhoneLambda(this)::invoke)

    /**
     * Closing just goes up one level in the navigation graph.
     */
    fun navigate(navController: NavController) = navController.navigateUp()
}
