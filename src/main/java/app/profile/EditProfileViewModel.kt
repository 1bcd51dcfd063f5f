package app.profile

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.editprofile.ProfileError
import app.loading.FormField
import app.loading.LoadableRequest
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod

class EditProfileViewModel : BaseViewModel() {
    val form = EditProfileForm()
    val errors = mutableListOf<ProfileError>()
    val errorState = MutableLiveData<List<ProfileError>>()
    val saveJob = LoadableRequest<Any?>()
    val saveRequest = LoadableRequest<ProfileUser?>()

    fun updateProfile(form: EditProfileForm) {}
}

/** The edit-profile form. */
class EditProfileForm {
    val email = FormField<String>()
    val phone = FormField<String>()
    val mobilePhone = FormField<String>()
    val address1 = FormField<String>()
    val address2 = FormField<String>()
    val city = FormField<String>()
    val zip = FormField<String>()
    var state = 0
    var useShippingAddress = false
    val shippingAddress1 = FormField<String>()
    val shippingAddress2 = FormField<String>()
    val shippingCity = FormField<String>()
    val shippingZip = FormField<String>()
    var shippingState = 0
    var reimbursementMethod: ReimbursementMethod? = null
    var method by ::reimbursementMethod

    fun notifyPropertyChanged(field: Int) {}
}
