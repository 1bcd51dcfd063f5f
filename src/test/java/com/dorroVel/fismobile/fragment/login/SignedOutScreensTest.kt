/*
 * Runs the sign-in flow and the signed-out help screens of ActivityLogin under Robolectric against
 * BackendRule's store. Each test body runs on the activity that launchLogin gives it and drives
 * the screens with the shared click and type helpers. It then checks the navigation destination,
 * the dialog text, the intent the activity started, the signed-in session or the rows the store
 * holds. Two-step sign-in goes from the delivery choice to a code or a security question. Tests
 * edit the store's single pending row between steps to reach the locked-out screen.
 */
package com.dorroVel.fismobile.fragment.login

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.loading.CredentialsStore
import app.repository.UserSession
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityOnboarding
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.click
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.testing.launchLogin
import com.dorroVel.fismobile.testing.screen
import com.dorroVel.fismobile.testing.started
import com.dorroVel.fismobile.testing.type
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignedOutScreensTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The first tap on the sign-in button opens the form. The second, after both fields are typed,
     * submits it.
     */
    private fun ActivityLogin.signIn(username: String, password: String) {
        click(R.id.sign_in_button)
        type(R.id.username, username)
        type(R.id.password, password)
        click(R.id.sign_in_button)
    }

    /** Signs tlee in and has the code sent to the email: the screen to enter it opens. */
    private fun ActivityLogin.codeSentByEmail() {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        // The first box picks email as the delivery, and the message lands in the store, where a
        // test can read it back.
        click(R.id.first_check_box)
        click(R.id.send_code_button)
        backend.idleUntil { destination == R.id.login_verification_fragment }
    }

    @Test
    fun passwordSignInOpensTheAppAndAWrongOneShowsTheServersError() = launchLogin {
        signIn("jsmith", "nope")
        // A wrong password shows the server's error text, and the form stays open.
        backend.idleUntil { dialogText() == "Invalid username or password" }
        // Only the password is retyped; the username typed before is kept.
        type(R.id.password, "Passw0rd!")
        click(R.id.sign_in_button)
        backend.idleUntil { started() != null }
        // Success starts ActivityMain and stores the session for the user who signed in.
        assertEquals(ActivityMain::class.java.name, started()!!.component!!.className)
        assertEquals("jsmith", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun aUserWithoutAReimbursementMethodIsOnboardedFirst() = launchLogin {
        signIn("mgarcia", "Secret#22")
        backend.idleUntil { started() != null }
        // This user's sign-in starts ActivityOnboarding instead of ActivityMain.
        assertEquals(ActivityOnboarding::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun oneTimeCodeByEmail() = launchLogin {
        codeSentByEmail()
        val sent = backend.store.find("messages", "to" to "t.lee@mail.example").single()["text"].toString()
        // The code is taken as the last six characters of the stored message, so the test relies
        // on the message ending with it.
        type(R.id.answer, sent.takeLast(6))
        click(R.id.submit_button)
        backend.idleUntil { started() != null }
        assertEquals("tlee", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun tooManyCodeRequestsCannotProceed() = launchLogin {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        // Sends is set to 3 on the pending row before a code is asked for, and that request ends
        // on the unable-to-proceed screen. single() fails if sign-in left no pending row or
        // several.
        backend.store.table("pending").single()["sends"] = 3
        click(R.id.second_check_box)
        click(R.id.send_code_button)
        backend.idleUntil { destination == R.id.two_factor_unable_proceed_fragment }
        assertEquals(getString(R.string.user_account_is_locked_out), findViewById<TextView>(R.id.message).text)
    }

    @Test
    fun aCodeScreenLockedByTheServerCannotProceed() = launchLogin {
        codeSentByEmail()
        // With attempts set to 2, one more wrong answer ends on the locked-out screen.
        backend.store.table("pending").single()["attempts"] = 2
        type(R.id.answer, "wrong")
        click(R.id.submit_button)
        backend.idleUntil { destination == R.id.two_factor_unable_proceed_fragment }
        assertEquals(getString(R.string.user_account_is_locked_out), findViewById<TextView>(R.id.message).text)
    }

    @Test
    fun securityQuestionInsteadOfACode() = launchLogin {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        // Switching mode replaces the code delivery with the stored security question.
        click(R.id.switch_mode_button)
        backend.idleUntil { findViewById<TextView>(R.id.prompt).text == "What was the name of your first pet?" }
        type(R.id.answer, "Max")
        click(R.id.submit_button)
        // A wrong answer only shows an error dialog, and the right one then signs in.
        backend.idleUntil { dialogText() == "The answer is not correct" }
        type(R.id.answer, "rex")
        click(R.id.submit_button)
        backend.idleUntil { started() != null }
        assertEquals("tlee", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun forgotUsernameSendsAReminderOrShowsWhyNot() = launchLogin {
        click(R.id.sign_in_button)
        click(R.id.login_problems_button)
        click(R.id.forgot_username_button)
        type(R.id.email_question, "not-an-email")
        // Send stays disabled while the field does not hold an email address.
        assertEquals(false, findViewById<View>(R.id.send).isEnabled)
        type(R.id.email_question, "nobody@mail.example")
        click(R.id.send)
        // An unknown address shows its reason under the field, not in a dialog.
        backend.idleUntil { findViewById<TextView>(R.id.email_error_description).text == "No account uses this email address" }
        type(R.id.email_question, "john.smith@mail.example")
        click(R.id.send)
        backend.idleUntil { dialogText() == getString(R.string.forgot_username_message_sent) }
        // A known address gets a stored message that names its username.
        assertEquals("Your username is jsmith", backend.store.find("messages", "to" to "john.smith@mail.example").single()["text"])
    }

    @Test
    fun loginHelpCallsSupportAndLinksOn() = launchLogin {
        help()
        ShadowLooper.idleMainLooper()
        click(R.id.login_problems_button)
        click(R.id.call_support_button)
        assertEquals("tel:18005550199", started()!!.dataString)
        // The first ImageButton in the toolbar is pressed as the up button, going back so that
        // contact us can be reached.
        findViewById<androidx.appcompat.widget.Toolbar>(androidx.appcompat.R.id.action_bar).children.first { it is android.widget.ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        click(R.id.contact_us_button)
        assertEquals(R.id.contact_us_login_fragment, destination)
    }

    @Test
    fun contactUsOpensTheMapAndDialsAndAboutUsShowsItsPage() = launchLogin {
        contactUs()
        ShadowLooper.idleMainLooper()
        click(R.id.contact_us_address)
        // The address opens as a geo URI with the street address URL-encoded in its query. The
        // phone number opens as a tel URI.
        assertEquals("geo:0,0?q=100%20Main%20Street%2C%20Chicago%2C%20IL%2060601", shadowOf(this).nextStartedActivity.dataString)
        click(R.id.contact_us_phone_tv)
        assertEquals("tel:18005550199", shadowOf(this).nextStartedActivity.dataString)
        aboutUs()
        ShadowLooper.idleMainLooper()
        // The page is checked through the data passed to loadDataWithBaseURL, which must equal the
        // string resource.
        val page = shadowOf(findViewById<android.webkit.WebView>(R.id.about_us_text)).lastLoadDataWithBaseURL
        assertEquals(getString(R.string.about_us_text), page.data)
    }

    @Test
    fun rememberMeSavesTheUsernameAndClearUsernameRemovesIt() = launchLogin {
        click(R.id.sign_in_button)
        type(R.id.username, "jsmith")
        click(R.id.remember_button)
        // The save and biometric buttons live in the screen's single child fragment, so click is
        // given that fragment's view to search.
        click(R.id.save_button, screen.childFragmentManager.fragments.single().requireView())
        assertEquals("jsmith", CredentialsStore.username())
        click(R.id.remember_button)
        click(R.id.biometric_button, screen.childFragmentManager.fragments.single().requireView())
        // Choosing biometrics requests a permission with request code 801.
        assertEquals(801, shadowOf(this).lastRequestedPermission.requestCode)
        click(R.id.clear_username_button)
        // After clear_username_button the field still shows the username. Only clear_button then
        // removes the saved one, shows its confirmation and disables itself.
        assertEquals("jsmith", findViewById<TextView>(R.id.username).text)
        click(R.id.clear_button)
        assertEquals(null, CredentialsStore.username())
        assertEquals(getString(R.string.username_cleared), dialogText())
        assertEquals(false, findViewById<View>(R.id.clear_button).isEnabled)
    }
}
