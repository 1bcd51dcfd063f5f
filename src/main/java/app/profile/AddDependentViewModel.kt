/*
 * Holds the add-dependent form and a live request whose result is a String. The three providers
 * are public for the code that submits the form.
 */
package app.profile

import app.base.BaseViewModel
import app.employee.CardsProvider
import app.employee.DependentsProvider
import app.employee.EmployeeProvider
import app.loading.FormField
import app.loading.LoadableRequest
import java.util.Date
import java.util.Locale

class AddDependentViewModel(
    val employeeProvider: EmployeeProvider,
    val dependentsProvider: DependentsProvider,
    val cardsProvider: CardsProvider,
) : BaseViewModel() {
    class Gender(val genderCode: Int?)
    class Relationship(val relationshipCode: Int)

    /** The add-dependent form. */
    class FormState {
        val firstName = FormField<String>()
        val lastName = FormField<String>()
        val middleInitial = FormField<String>()
        val ssn = FormField<String>()
        val phone = FormField<String>()
        val addressLine1 = FormField<String>()
        val addressLine2 = FormField<String>()
        val city = FormField<String>()
        val zip = FormField<String>()
        var state: String? = null
        /**
         * stateCode delegates to state, so both names read and write one value.
         */
        var stateCode by ::state
        var birthDate: Date? = null
        /**
         * Gender starts as an object with a null code rather than as a null Gender. Relationship,
         * by contrast, stays null until one is chosen.
         */
        var gender = Gender(null)
        var relationship: Relationship? = null
        var fullTimeStudent: Boolean? = null
        var hasShippingAddress = false
        val shippingAddressLine1 = FormField<String>()
        val shippingAddressLine2 = FormField<String>()
        val shippingCity = FormField<String>()
        val shippingZip = FormField<String>()
        var shippingState: String? = null
    }

    /**
     * formState is a var, so a fresh FormState can replace it. newDependent is read each time and
     * returns whichever form is current.
     */
    var formState = FormState()
    val newDependent get() = formState
    val launcher = LoadableRequest<String>(isLive = true)

    /** [name] in lower case with only its letters and digits: the dependent id's prefix is made of it. */
    fun cleanName(name: String): String = name.lowercase(Locale.US).filter(Char::isLetterOrDigit)
}
