/*
 * Runs the sign-up flow from the login activity: employee lookup, credentials, a verification
 * code, security questions and final enrollment. The private helpers are the flow's steps in
 * order: findRecord reaches the credentials screen, register submits the credentials, verify sends
 * and enters an email code, and answer fills the three questions. Each step, apart from register,
 * waits for its own destination before acting, so tests call them in that order. Codes are read
 * back from the messages stored by the backend rule rather than typed in as literals.
 */
package com.dorroVel.fismobile.fragment.signup

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.repository.AuthRepository
import app.repository.UserSession
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.click
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.testing.launchLogin
import com.dorroVel.fismobile.testing.screen
import com.dorroVel.fismobile.testing.started
import com.dorroVel.fismobile.testing.type
import com.dorroVel.fismobile.view.signup.SignUpQuestion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Types each id and text pair in the order given.
     */
    private fun ActivityLogin.fill(vararg texts: Pair<Int, String>) = texts.forEach { (id, text) -> type(id, text) }
    /**
     * The parameter hides the destination extension, so this.destination is needed to compare the
     * current screen with the wanted one.
     */
    private fun ActivityLogin.await(destination: Int) = backend.idleUntil { this.destination == destination }
    private fun awaitDialog(text: String) = backend.idleUntil { dialogText() == text }
    /**
     * Takes the last message sent to that address and keeps the code as its last six characters,
     * so after a resend this returns the newer code.
     */
    private fun sentCode(to: String) = backend.store.find("messages", "to" to to).last()["text"].toString().takeLast(6)

    /** Robert Brown, who goes by Bob, at Globex (picked by name): to the credentials. */
    private fun ActivityLogin.findRecord(birthDate: String = "1988-02-14") {
        click(R.id.sign_up_button)
        val employers = findViewById<Spinner>(R.id.employer_list)
        // The employer spinner fills asynchronously; waiting for two entries keeps setSelection(1)
        // off an empty adapter.
        backend.idleUntil { employers.adapter?.count == 2 }
        employers.setSelection(1)
        // A nickname goes in where a first name would; the first test checks that the record's
        // first name is filled in after the lookup.
        fill(R.id.nickname to "Bob", R.id.last_name to "Brown", R.id.birth_date to birthDate, R.id.employee_number to "E2002", R.id.zip_code to "94103")
        click(R.id.use_nickname)
        click(R.id.lookup_button)
        // Only the default birth date is expected to match; with any other date the caller waits
        // for the no-match dialog instead.
        if (birthDate == "1988-02-14") await(R.id.sign_up_credentials_fragment)
    }

    private fun ActivityLogin.register(confirmPassword: String = "Brown#88") {
        // confirmPassword defaults to the password; passing anything else makes submit show the
        // mismatch dialog.
        fill(R.id.email to "Bob.Brown@mail.example", R.id.phone to "4155550203", R.id.password to "Brown#88", R.id.confirm_password to confirmPassword)
        click(R.id.submit_button)
    }

    private fun ActivityLogin.verify() {
        await(R.id.sign_up_verification_fragment)
        click(R.id.email_option)
        click(R.id.send_code_button)
        await(R.id.sign_up_verification_confirmation_fragment)
        fill(R.id.code to sentCode("Bob.Brown@mail.example"))
        click(R.id.verify_button)
        // The continue button shows only after the code is accepted.
        backend.idleUntil { findViewById<View>(R.id.continue_button).isShown }
        click(R.id.continue_button)
    }

    private fun ActivityLogin.answer(vararg answers: String) {
        await(R.id.sign_up_questions_fragment)
        val questions = findViewById<LinearLayout>(R.id.questions)
        // Three questions must be shown first; answer i goes into the EditText at child 1 of
        // question i.
        backend.idleUntil { questions.childCount == 3 }
        answers.forEachIndexed { i, answer -> ((questions.getChildAt(i) as SignUpQuestion).getChildAt(1) as EditText).setText(answer) }
        click(R.id.next_button)
        await(R.id.sign_up_confirmation_fragment)
    }

    @Test
    fun employeeRecordIsFoundWithoutTheNicknameAndNoMatchSaysSo() = launchLogin {
        // A birth date one day off gets the no-match dialog; correcting just the date and looking
        // up again reaches the credentials screen.
        findRecord(birthDate = "1988-02-15")
        awaitDialog("No employee record matches these details.")
        fill(R.id.birth_date to "1988-02-14")
        click(R.id.lookup_button)
        await(R.id.sign_up_credentials_fragment)
        // The first name comes from the matched record, not from the nickname typed.
        assertEquals("Robert", (screen as SignUpStepFragment).viewModel.formFields.firstName.get())
    }

    @Test
    fun aWrongCodeIsRefusedAndANewOneAccepted() = launchLogin {
        findRecord()
        register()
        await(R.id.sign_up_verification_fragment)
        click(R.id.email_option)
        click(R.id.send_code_button)
        await(R.id.sign_up_verification_confirmation_fragment)
        val first = sentCode("Bob.Brown@mail.example")
        // Putting "x" in front makes the code wrong.
        fill(R.id.code to "x$first")
        click(R.id.verify_button)
        awaitDialog("Invalid verification code")
        // Resending empties the code field; the first code is refused afterwards, and only the
        // newest one verifies.
        click(R.id.resend_button)
        backend.idleUntil { findViewById<EditText>(R.id.code).text.isEmpty() }
        fill(R.id.code to first)
        click(R.id.verify_button)
        awaitDialog("Invalid verification code")
        fill(R.id.code to sentCode("Bob.Brown@mail.example"))
        click(R.id.verify_button)
        backend.idleUntil { findViewById<View>(R.id.continue_button).isShown }
        // Exactly one registration exists and it is flagged verified.
        assertEquals(true, backend.store.table("registrations").single()["verified"])
    }

    @Test
    fun credentialsAndSecurityAnswersAreKept() = launchLogin {
        findRecord()
        register(confirmPassword = "Brown#89")
        awaitDialog("The passwords do not match")
        fill(R.id.confirm_password to "Brown#88")
        click(R.id.submit_button)
        await(R.id.sign_up_verification_fragment)
        // The registration is stored once the credentials are accepted, with the employer picked
        // at index 1.
        assertEquals("GLOBEX", backend.store.table("registrations").single()["employerId"])
        verify()
        answer("Rex", "Boston", "Volvo")
        val summary = findViewById<TextView>(R.id.summary)
        backend.idleUntil { summary.text.isNotEmpty() }
        // The summary shows the email in lower case.
        assertEquals("You will sign in as bob.brown@mail.example (employer GLOBEX).", summary.text.toString())
        assertEquals("Boston", (screen as SignUpStepFragment).viewModel.answers[1].get()?.answer)
    }

    @Test
    fun finishingEnrollsTheNewUserWhoCanSignInAgain() = launchLogin {
        findRecord()
        register()
        verify()
        answer("Rex", "Boston", "Volvo")
        click(R.id.finish_button)
        // Finishing starts another activity, which must be the main activity.
        backend.idleUntil { started() != null }
        assertEquals(ActivityMain::class.java.name, started()!!.component!!.className)
        assertEquals("E2002", backend.get<UserSession>().userInfo?.employeeId)
        // With the session cleared, logging in with the lower-cased email and the password shows
        // the account was created; the registrations table is empty once enrollment finishes.
        backend.get<UserSession>().clear()
        assertEquals("GLOBEX", runBlocking { backend.get<AuthRepository>().login("bob.brown@mail.example", "Brown#88") }.employerId)
        assertTrue(backend.store.table("registrations").isEmpty())
    }
}
