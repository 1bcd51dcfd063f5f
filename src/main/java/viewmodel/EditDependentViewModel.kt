package viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.loading.FormField
import app.loading.LoadableRequest
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

enum class ValidationError {
    ADDRESS_EMPTY, SHIPPING_ADDRESS_EMPTY, CITY_EMPTY, SHIPPING_CITY_EMPTY, STATE_EMPTY, SHIPPING_STATE_EMPTY,
    ZIP_EMPTY, ZIP_INVALID, SHIPPING_ZIP_EMPTY, SHIPPING_ZIP_INVALID, INVALID_PHONE
}

class EditDependentViewModel : BaseViewModel() {
    class Form {
        val firstName = FormField<String>()
        val lastName = FormField<String>()
        val middleName = FormField<String>()
        val addressOne = FormField<String>()
        val addressTwo = FormField<String>()
        val city = FormField<String>()
        val state = FormField<String>()
        val zipCode = FormField<String>()
        val suffix = FormField<String>()
    }

    val form = Form()
    val validationErrors = MutableLiveData<ValidationError>()
    val saveRequest = LoadableRequest<Any?>()
    val userRequest = LoadableRequest<ProfileUser>()
    var analyticsCallback: (() -> Unit)? = null

    fun save() {}
    fun delete() {}
}
