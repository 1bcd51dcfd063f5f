package app.profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.editprofile.ProfileError
import app.employee.EmployeeProvider
import app.loading.FormField
import app.loading.FormField.Companion.EMAIL
import app.loading.FormField.Companion.NOT_BLANK
import app.loading.FormField.Companion.PHONE
import app.loading.FormField.Companion.ZIP
import app.loading.LoadableRequest
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod

/** Edits the employee record: the whole profile (saveJob) or only the reimbursement method (saveRequest). */
class EditProfileViewModel(val employeeDataProvider: EmployeeProvider, val context: Context) : BaseViewModel() {
    /**
     * Only one form exists per view model; fill writes into it rather than replacing it.
     */
    val form = EditProfileForm()
    val editProfileFormState get() = form
    val errors = mutableListOf<ProfileError>()
    val errorState = MutableLiveData<List<ProfileError>>()
    val saveJob = LoadableRequest<Any?>()
    val saveRequest = LoadableRequest<ProfileUser?>(true)

    /** Saves the reimbursement method the form holds. */
    fun updateProfile(form: EditProfileForm) = saveRequest.launch(viewModelScope) { updateReimbursementMethodCoroutine(it) }

    /** Starts the form from the saved profile; its state is the index of the profile's state in R.array.states. */
    fun fill(profile: ProfileUser) = with(form) {
        email.value = profile.email
        // Values are copied as the profile holds them, and validate is not run here.
        phone.value = profile.phone
        mobilePhone.value = profile.mobileNumber
        faxNumber.value = profile.fax
        address1.value = profile.addressLine1
        address2.value = profile.addressLine2
        city.value = profile.city
        zip.value = profile.zip
        // An entry matches when it begins with the profile's state followed by '|'; no match gives
        // -1, which is raised to 0, the first entry.
        state = context.resources.getStringArray(R.array.states).indexOfFirst { it.startsWith("${profile.state}|") }.coerceAtLeast(0)
        reimbursementMethod = profile.reimbursementMethod
    }
}

/** The edit-profile form. */
class EditProfileForm {
    /**
     * Both rules must pass: not blank and shaped like an email.
     */
    val email = FormField.text(NOT_BLANK, EMAIL)
    /**
     * Only the ten-digit rule applies, so an empty phone fails validation.
     */
    val phone = FormField.text(PHONE)
    /**
     * The same field object under another name; addressLineOne and addressLineTwo work the same
     * way.
     */
    val phoneNumber get() = phone
    val mobilePhone = FormField.text(PHONE)
    /**
     * No rules, so this field is always valid.
     */
    val faxNumber = FormField<String>()
    val address1 = FormField.text(NOT_BLANK)
    val addressLineOne get() = address1
    val address2 = FormField<String>()
    val addressLineTwo get() = address2
    val city = FormField.text(NOT_BLANK)
    val zip = FormField.text(ZIP)
    /**
     * An index into R.array.states, not a state code.
     */
    var state = 0
    var useShippingAddress = false
    val shippingAddress1 = FormField.text(NOT_BLANK)
    val shippingAddress2 = FormField<String>()
    val shippingCity = FormField.text(NOT_BLANK)
    val shippingZip = FormField.text(ZIP)
    /**
     * An index into R.array.states, like state.
     */
    var shippingState = 0
    // The header shows these two.
    @JvmField val primaryField = email
    @JvmField val secondaryField = phone
    // Bank details go only with a first reimbursement request, which this form doesn't make.
    val isRequestingFirstReimbursement = false
    val accountName = FormField<String>()
    val bankName = FormField<String>()
    val accountType = FormField<String>()
    val routingNumber = FormField<String>()
    var accountCheckingOrSavings = 0
    var reimbursementMethod: ReimbursementMethod? = null
    /**
     * Another name for reimbursementMethod; writing either changes both.
     */
    var method by ::reimbursementMethod

    /** Bound views would refresh [field]; the views here read the form when they are set up. */
    fun notifyPropertyChanged(field: Int) {}
}
