package app.signup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse

/** A text typed into the sign-up form; "" until set. */
class FormText : ObservableField<String>() {
    /**
     * Never returns null: an unset or cleared field reads as "", so blank checks such as
     * isNotBlank need no null handling.
     */
    override fun get(): String = super.get().orEmpty()

    /**
     * The property and the function both return get(), so either form gives the same non-null
     * text.
     */
    val value get() = get()

    fun value() = get()
}

/** What the new user types: who they are (the employee record), then their credentials. */
class SignUpFormFields {
    val firstName = FormText()
    val useNickname = ObservableBoolean()
    val nickname = FormText()
    val lastName = FormText()
    val birthDate = FormText()
    val employer = FormText()
    val employeeNumber = FormText()
    val zipCode = FormText()
    val email = FormText()
    val phone = FormText()
    val password = FormText()
    val confirmPassword = FormText()
}

enum class EmployeeMatchType { MODIFIED, PRIMARY }

/** The employee record found (null when none) and how it was matched: MODIFIED when the employer was picked by name. */
data class SearchEmployeeResult(val response: SearchEmployeeResponse?, val matchType: EmployeeMatchType)
