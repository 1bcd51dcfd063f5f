package app.opportunity

import androidx.databinding.ObservableField
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.EmployeeProvider

/** The add-email opportunity: the address typed, and its save (AddEmailSendEmailLambda). */
class AddEmailAddressViewModel(val employeeProvider: EmployeeProvider) : BaseViewModel() {
    val emailAddress = ObservableField<String>()
    val launcher = createEvent<Unit>()

    /**
     * Returns false when there is nothing to go up to.
     */
    fun onCloseClick(navController: NavController) = navController.navigateUp()
}
