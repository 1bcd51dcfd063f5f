package app.opportunity

import androidx.databinding.ObservableField
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.employee.NotificationsProvider
import app.loading.LoadableRequest

class AddMobilePhoneViewModel(val notificationService: NotificationsProvider) : BaseViewModel() {
    val phoneInput = ObservableField<String>()
    val sendAction = LoadableRequest<Unit>()

    fun navigate(navController: NavController) {}
}
