/*
 * Runs the sign-up use cases directly on SignUpSharedViewModel against the stub backend. These are
 * the employer lookup, user creation, code delivery and check, and enrollment with security
 * answers. registration fills every form field, confirm takes a created registration through
 * sending and validating a code, and failure returns the backend's error description. The
 * enrollment test shows the required order: create, confirm, then enroll with distinct questions.
 */
package app.signup

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.signup.validateVerificationCode as validateCode

@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {
    @get:Rule
    val backend = BackendRule()

    /** Robert Brown's details, his employee id given in place of the zip. */
    private fun registration(lastName: String = "Brown", birthDate: String = "1988-02-14", uid: String = "E2002") =
        SignUpSharedViewModel(backend.get(), backend.get(), backend.get()).apply {
            // Each pair is an observable form field and the value it receives.
            listOf(formFields.lastName to lastName, formFields.birthDate to birthDate, formFields.zipCode to uid, formFields.employer to "GLOBEX",
                formFields.email to "bob@mail.example", formFields.phone to "4155550203", formFields.password to "Brown#88",
                formFields.confirmPassword to "Brown#88").forEach { (field, value) -> field.set(value) }
        }

    /**
     * The block must fail with an ApiException; if it succeeds, the cast of the null result
     * throws.
     */
    private fun failure(block: suspend () -> Unit) =
        (runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException).errorResponse?.description

    /**
     * Order matters here. Creating the user supplies the transaction code, then the email and
     * method are set, then a code is sent, and then that code is read back and checked.
     */
    private suspend fun SignUpSharedViewModel.confirm(method: VerificationMethod, to: String) {
        registrationState.transactionCode.set(CreateUser(this).invoke().transactionCode)
        registrationState.email.set(formFields.email.get())
        registrationState.method = method
        sendVerificationCode()
        // Takes the code from the last message sent to the given address, as its last six
        // characters.
        registrationState.code.set(backend.store.find("messages", "to" to to).last()["text"].toString().takeLast(6))
        assertTrue(validateCode()!!.isValid)
    }

    @Test
    fun withoutEmployerNamesNoEmployersAreListedAndTheFirstMatchStands() = runBlocking {
        // A tpaOption of 0 on the only TPA row turns off search by employer name.
        backend.store.table("tpas").single()["tpaOption"] = 0
        assertFalse(LoadEmployers(SignUpEmployeeViewModel(backend.get(), backend.get())).invoke().allowSearchByEmployerName)
        // Even with no employers listed, the search finds the employee as a primary match.
        val result = SearchSharedEmployee(registration()).invoke()
        assertEquals(EmployeeMatchType.PRIMARY, result?.matchType)
        assertEquals("E2002", result?.response?.employeeId)
    }

    @Test
    fun aCodeBySmsGoesToThePhoneRegistered() = runBlocking {
        registration().confirm(VerificationMethod.SMS, "4155550203")
        // A valid code marks the single registration row as verified.
        assertEquals(true, backend.store.table("registrations").single()["verified"])
    }

    @Test
    fun enrollingNeedsAConfirmedRegistrationAndOneAnswerPerQuestion() = runBlocking {
        // These details match an employee who is already registered, so creating a user fails.
        assertEquals("This employee is already registered", failure { CreateUser(registration("Smith", "1980-04-12", "60601")).invoke() })
        val bob = registration()
        CreateUser(bob).invoke()
        // With i % 2, answers 0 and 2 both use "Question 0", which makes the duplicate that is
        // rejected below.
        bob.answers.forEachIndexed { i, answer -> answer.set(Answer("Question ${i % 2}", "Answer $i")) }
        // Enrollment is refused until a code has been confirmed.
        assertEquals("Confirm your email or phone first", failure { Enroll(bob).invoke() })
        bob.confirm(VerificationMethod.EMAIL, "bob@mail.example")
        assertEquals("Choose a different question for each answer", failure { Enroll(bob).invoke() })
        // Moving the third answer to "Question 2" makes every question distinct.
        bob.answers[2].set(Answer("Question 2", "Answer 2"))
        Enroll(bob).invoke()
        // Signing up again (details edited) checks the answers given against those enrolled.
        bob.answers[0].set(Answer("Question 0", "Changed"))
        assertEquals("The answers do not match", failure { bob.signUp() })
    }
}
