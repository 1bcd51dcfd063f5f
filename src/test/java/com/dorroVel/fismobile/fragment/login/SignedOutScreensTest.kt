package com.dorroVel.fismobile.fragment.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.loading.CredentialsStore
import app.repository.UserSession
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignedOutScreensTest {
    @get:Rule
    val backend = BackendRule()

    private fun launch(block: ActivityLogin.() -> Unit) {
        ActivityScenario.launch(ActivityLogin::class.java).onActivity {
            ShadowLooper.idleMainLooper()
            it.block()
        }
    }

    private fun ActivityLogin.click(id: Int, view: View = window.decorView) {
        view.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun ActivityLogin.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private val ActivityLogin.destination get() = navController.currentDestination?.id
    private val ActivityLogin.screen: Fragment
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments.last()
    private fun ActivityLogin.started(): Intent? = shadowOf(this).peekNextStartedActivity()
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun ActivityLogin.signIn(username: String, password: String) {
        click(R.id.sign_in_button)
        type(R.id.username, username)
        type(R.id.password, password)
        click(R.id.sign_in_button)
    }

    @Test
    fun passwordSignInOpensTheAppAndAWrongOneShowsTheServersError() = launch {
        signIn("jsmith", "nope")
        backend.idleUntil { dialogText() == "Invalid username or password" }
        type(R.id.password, "Passw0rd!")
        click(R.id.sign_in_button)
        backend.idleUntil { started() != null }
        assertEquals(ActivityMain::class.java.name, started()!!.component!!.className)
        assertEquals("jsmith", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun oneTimeCodeByEmail() = launch {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        click(R.id.first_check_box)
        click(R.id.send_code_button)
        backend.idleUntil { destination == R.id.login_verification_fragment }
        val sent = backend.store.find("messages", "to" to "t.lee@mail.example").single()["text"].toString()
        type(R.id.answer, sent.takeLast(6))
        click(R.id.submit_button)
        backend.idleUntil { started() != null }
        assertEquals("tlee", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun tooManyCodeRequestsCannotProceed() = launch {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        backend.store.table("pending").single()["sends"] = 3
        click(R.id.second_check_box)
        click(R.id.send_code_button)
        backend.idleUntil { destination == R.id.two_factor_unable_proceed_fragment }
        assertEquals(getString(R.string.user_account_is_locked_out), findViewById<TextView>(R.id.message).text)
    }

    @Test
    fun securityQuestionInsteadOfACode() = launch {
        signIn("tlee", "Verify#33")
        backend.idleUntil { destination == R.id.two_factor_select_code_delivery_fragment }
        click(R.id.switch_mode_button)
        backend.idleUntil { findViewById<TextView>(R.id.prompt).text == "What was the name of your first pet?" }
        type(R.id.answer, "Max")
        click(R.id.submit_button)
        backend.idleUntil { dialogText() == "The answer is not correct" }
        type(R.id.answer, "rex")
        click(R.id.submit_button)
        backend.idleUntil { started() != null }
        assertEquals("tlee", backend.get<UserSession>().userInfo?.username)
    }

    @Test
    fun forgotUsernameSendsAReminderOrShowsWhyNot() = launch {
        click(R.id.sign_in_button)
        click(R.id.login_problems_button)
        click(R.id.forgot_username_button)
        type(R.id.email_question, "not-an-email")
        assertEquals(false, findViewById<View>(R.id.send).isEnabled)
        type(R.id.email_question, "nobody@mail.example")
        click(R.id.send)
        backend.idleUntil { findViewById<TextView>(R.id.email_error_description).text == "No account uses this email address" }
        type(R.id.email_question, "john.smith@mail.example")
        click(R.id.send)
        backend.idleUntil { dialogText() == getString(R.string.forgot_username_message_sent) }
        assertEquals("Your username is jsmith", backend.store.find("messages", "to" to "john.smith@mail.example").single()["text"])
    }

    @Test
    fun loginHelpCallsSupportAndLinksOn() = launch {
        help()
        ShadowLooper.idleMainLooper()
        click(R.id.login_problems_button)
        click(R.id.call_support_button)
        assertEquals("tel:18005550199", started()!!.dataString)
        onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        click(R.id.contact_us_button)
        assertEquals(R.id.contact_us_login_fragment, destination)
    }

    @Test
    fun contactUsOpensTheMapAndDialsAndAboutUsShowsItsPage() = launch {
        contactUs()
        ShadowLooper.idleMainLooper()
        click(R.id.contact_us_address)
        assertEquals("geo:0,0?q=100%20Main%20Street%2C%20Chicago%2C%20IL%2060601", shadowOf(this).nextStartedActivity.dataString)
        click(R.id.contact_us_phone_tv)
        assertEquals("tel:18005550199", shadowOf(this).nextStartedActivity.dataString)
        aboutUs()
        ShadowLooper.idleMainLooper()
        val page = shadowOf(findViewById<android.webkit.WebView>(R.id.about_us_text)).lastLoadDataWithBaseURL
        assertEquals(getString(R.string.about_us_text), page.data)
    }

    @Test
    fun rememberMeSavesTheUsernameAndClearUsernameRemovesIt() = launch {
        click(R.id.sign_in_button)
        type(R.id.username, "jsmith")
        click(R.id.remember_button)
        click(R.id.save_button, screen.childFragmentManager.fragments.single().requireView())
        assertEquals("jsmith", CredentialsStore.username())
        click(R.id.remember_button)
        click(R.id.biometric_button, screen.childFragmentManager.fragments.single().requireView())
        assertEquals(801, shadowOf(this).lastRequestedPermission.requestCode)
        click(R.id.clear_username_button)
        assertEquals("jsmith", findViewById<TextView>(R.id.username).text)
        click(R.id.clear_button)
        assertEquals(null, CredentialsStore.username())
        assertEquals(getString(R.string.username_cleared), dialogText())
        assertEquals(false, findViewById<View>(R.id.clear_button).isEnabled)
    }
}
