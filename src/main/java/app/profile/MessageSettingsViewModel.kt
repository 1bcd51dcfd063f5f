package app.profile

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.employee.NotificationsProvider
import app.loading.FormField
import com.dorroVel.fismobile.repository.model.notification.DeliveryMethodType
import com.dorroVel.fismobile.repository.model.notification.MobilePhone
import com.dorroVel.fismobile.repository.model.notification.NotificationMethod

/** The message settings: the notification methods with their delivery type, and the mobile numbers text messages go to. */
class MessageSettingsViewModel(val notificationService: NotificationsProvider, val employeeService: EmployeeProvider) : BaseViewModel() {
    class NotificationMethodsResult(val phones: List<MobilePhone>, val methods: List<NotificationMethod>)

    val settings = createState<NotificationMethodsResult>()
    /** Each change (a delivery type, a number added or deleted); the settings are loaded again after it. */
    val saveAction = createEvent<Any>()
    val phoneInput = FormField.text(FormField.PHONE)

    /**
     * Methods and phones arrive together, as one NotificationMethodsResult.
     */
    fun reload() = settings.load(viewModelScope, LoadNotificationMethods(this)::invoke)
    fun save(method: NotificationMethod, type: DeliveryMethodType) = saveAction.load(viewModelScope, SaveNotificationMethod(this, method, type)::invoke)
    /**
     * Shares saveAction with save and addPhone, so each change reloads the settings the same way.
     */
    fun deletePhone(phone: String) = saveAction.load(viewModelScope, DeleteMobileNumber(this, phone)::invoke)
    fun addPhone() = saveAction.load(viewModelScope) {
        /**
         * Only the digits of the typed number are sent: "(555) 123-4567" goes as "5551234567". A
         * null field sends no digits.
         */
        notificationService.apiGateway.saveMobilePhoneNumber(it.pan, it.tpaId, it.employerId, it.employeeId, phoneInput.value.orEmpty().filter(Char::isDigit))
    }
}
