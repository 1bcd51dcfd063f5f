/*
 * Edits one of a profile's dependents. Form seeds one FormField per attribute from the Dependent.
 * save checks the address fields in order and posts the first failure to validationErrors; if all
 * pass, it sends every field through updateDependent inside saveRequest. delete runs in the same
 * saveRequest, so an observer sees saves and deletes alike. Only the address, city, state and zip
 * checks are ever produced here.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.DependentsProvider
import app.loading.FormField
import app.loading.LoadableRequest
import app.loading.SingleLiveEvent
import com.dorroVel.fismobile.repository.model.profile.Dependent
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

/**
 * Each value names one failed check. A failed save emits exactly one of them.
 */
enum class ValidationError {
    ADDRESS_EMPTY, CITY_EMPTY, STATE_EMPTY, ZIP_EMPTY, ZIP_INVALID, INVALID_PHONE,
    SHIPPING_ADDRESS_EMPTY, SHIPPING_CITY_EMPTY, SHIPPING_STATE_EMPTY, SHIPPING_ZIP_EMPTY, SHIPPING_ZIP_INVALID,
}

/** Edits (or deletes) one of [user]'s dependents; the address is checked before a save. */
class EditDependentViewModel(val dependent: Dependent, val user: ProfileUser, private val dependentsProvider: DependentsProvider) : BaseViewModel() {
    /**
     * Values start from the dependent and are read only when saving, so edits reach the server
     * only through save.
     */
    class Form(dependent: Dependent) {
        val firstName = FormField(dependent.firstName)
        val lastName = FormField(dependent.lastName)
        val middleName = FormField(dependent.middleInitial)
        val suffix = FormField(dependent.suffix)
        val addressOne = FormField(dependent.addressLine1)
        val addressTwo = FormField(dependent.addressLine2)
        val city = FormField(dependent.city)
        val state = FormField(dependent.state)
        val zipCode = FormField(dependent.zip)
    }

    val form = Form(dependent)
    val validationErrors = SingleLiveEvent<ValidationError>()
    val saveRequest = LoadableRequest<Unit>(true)
    val userRequest = LoadableRequest<ProfileUser>(true)
    var analyticsCallback: (() -> Unit)? = null

    fun save() {
        // A failed check returns before any request is started.
        validationError()?.let { validationErrors.value = it; return }
        // The block's value supplies the pan, tpaId, employerId and employeeId that address the
        // update.
        saveRequest.launch(viewModelScope) {
            dependentsProvider.serviceGateway.updateDependent(it.pan, it.tpaId, it.employerId, it.employeeId, dependent.dependentId.orEmpty(),
                with(form) {
                    // Every field is sent, including unchanged and null ones. The keys are the
                    // names the server receives.
                    mapOf("firstName" to firstName.value, "lastName" to lastName.value, "middleInitial" to middleName.value, "suffix" to suffix.value,
                        "addressLine1" to addressOne.value, "addressLine2" to addressTwo.value, "city" to city.value, "state" to state.value, "zip" to zipCode.value)
                })
            // This runs only if updateDependent returns without throwing.
            analyticsCallback?.invoke()
        }
    }

    fun saveDependent() = save()

    fun delete() = saveRequest.launch(viewModelScope) {
        dependentsProvider.serviceGateway.deleteDependent(it.pan, it.tpaId, it.employerId, it.employeeId, dependent.dependentId.orEmpty())
    }

    /**
     * The first failing branch wins. With address "1 Main" and a blank city, the result is
     * CITY_EMPTY even if the zip is also wrong. With everything filled and zip "1234", the result
     * is ZIP_INVALID. "12345-6789" is rejected too, because the whole value must be exactly five
     * digits.
     */
    private fun validationError() = with(form) {
        when {
            addressOne.value.isNullOrBlank() -> ValidationError.ADDRESS_EMPTY
            city.value.isNullOrBlank() -> ValidationError.CITY_EMPTY
            state.value.isNullOrBlank() -> ValidationError.STATE_EMPTY
            zipCode.value.isNullOrBlank() -> ValidationError.ZIP_EMPTY
            // The !! cannot fail, because the branch above already caught a null or blank zip.
            !zipCode.value!!.matches(Regex("\\d{5}")) -> ValidationError.ZIP_INVALID
            else -> null
        }
    }
}
