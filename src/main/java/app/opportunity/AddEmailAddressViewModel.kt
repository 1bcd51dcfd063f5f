package app.opportunity

import androidx.databinding.ObservableField
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.loading.LoadableRequest

class AddEmailAddressViewModel(val employeeProvider: EmployeeProvider) : BaseViewModel() {
    val emailAddress = ObservableField<String>()
    val launcher = LoadableRequest<Unit>()

    fun onCloseClick(navController: NavController) {}
}
