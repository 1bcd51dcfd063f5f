/*
 * Drives the profile screens of ActivityMain and the onboarding flow through Robolectric against
 * the stub backend, then checks both the UI and the backend's stored rows. Most tests run inside
 * profile, which signs in, opens the profile screen and waits until its lists and name have
 * loaded. Small extension helpers click, type, read rows and pick dialog items, and each of them
 * idles the main looper so that posted navigation and dialogs have settled before the next step.
 * Backend effects are checked by reading store rows, which reflect what the app wrote.
 */
package app.profile

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.click.BaseActivity
import app.loading.CredentialsKeyFactory
import app.loading.CredentialsStore
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.repository.model.InternalCredentials
import com.dorroVel.fismobile.activity.ActivityOnboarding
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.testing.loaded
import com.dorroVel.fismobile.view.GridSelectableView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Drives the profile's screens in ActivityMain (and onboarding) against the stubs backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule val backend = BackendRule()

    /**
     * Idling after the click runs posted work such as navigation and dialog display, so the next
     * line sees the result.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Every child of the layout must be a TextView, or the cast throws.
     */
    private fun Activity.rows(id: Int) = findViewById<LinearLayout>(id).children.map { (it as TextView).text.toString() }.toList()
    /**
     * Finds the menu row by its exact text; first throws if no row matches.
     */
    private fun Activity.clickRow(text: String) =
        findViewById<LinearLayout>(R.id.profile_menu).children.first { (it as TextView).text == text }.performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Matches a grid cell by its title text and clicks the whole cell.
     */
    private fun Activity.choose(method: String) = findViewById<GridSelectableView>(R.id.grid_selectable).children
        .first { it.findViewById<TextView>(R.id.grid_item_title).text == method }.performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Finds the label's position in the latest AlertDialog's adapter and simulates a click on that
     * list item.
     */
    private fun Activity.pick(label: String) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { list ->
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == label }, 0)
        ShadowLooper.idleMainLooper()
    }
    private fun Activity.clickDependent(name: String) = findViewById<LinearLayout>(R.id.dependents_list).children
        .first { (it as TextView).text == name }.performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Reads the stored row again on each call, so assertions see the values the app saved.
     */
    private fun employee(id: String = "E1001") = backend.store.find("employees", "employeeId" to id).first()

    /**
     * The block runs on the activity only after the home destination is reached and the profile
     * has loaded.
     */
    private fun profile(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.destination == R.id.home_fragment }
            it.click(R.id.profile_button) // FL 9
            // Waits for the dependents, the HSA accounts and the name together, because they can
            // finish loading in any order.
            backend.idleUntil { it.rows(R.id.dependents_list).isNotEmpty() && it.rows(R.id.hsa_accounts_list).isNotEmpty() && it.findViewById<TextView>(R.id.profile_name).text.isNotEmpty() }
            it.block()
        }
    }

    /** Enters a wrong code (its error shows), then the sent [code], pressing [button] after each. */
    private fun Activity.failThenEnter(code: String, button: Int) {
        // Picks a code that cannot equal the sent one: "111111" when the sent code is "000000",
        // and "000000" otherwise.
        type(R.id.code_input, if (code == "000000") "111111" else "000000")
        click(button)
        backend.idleUntil { dialogText() != null }
        assertEquals("The verification code is not correct", dialogText())
        // Dismissing the error dialog first means later getLatestDialog calls do not return this
        // stale dialog.
        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.code_input, code)
        click(button)
    }

    private fun Activity.fillAccount() {
        type(R.id.account_holder_input, "John Smith")
        type(R.id.routing_number_input, "021000021")
        type(R.id.account_number_input, "555000111")
        type(R.id.bank_name_input, "Second Bank")
        // Selects the account type by its child index; the tests below show that the second child
        // is stored as type code 2.
        findViewById<LinearLayout>(R.id.account_type).getChildAt(1).performClick()
        click(R.id.submit_button)
    }

    @Test
    fun profileShowsTheUserAndEditProfileChecksThenSaves() = profile {
        assertEquals("John Smith", findViewById<TextView>(R.id.profile_name).text)
        assertEquals(listOf("Emma Smith"), rows(R.id.dependents_list))
        assertEquals(listOf("Everyday checking ending in 6789"), rows(R.id.hsa_accounts_list))
        clickRow("Personal information")
        click(R.id.edit_button)
        assertEquals("john.smith@mail.example", findViewById<EditText>(R.id.email_input).text.toString())
        // Before any edit, the primary and secondary texts show the stored email and phone.
        assertEquals(listOf("john.smith@mail.example", "3125550101"), listOf(R.id.primary_text, R.id.secondary_text).map { findViewById<TextView>(it).text.toString() })
        type(R.id.email_input, "john@")
        type(R.id.zip_input, "606")
        type(R.id.city_input, "Evanston")
        // An email of "john@" and a three-digit ZIP both fail the check, so the save stays on the
        // screen and marks each field.
        click(R.id.save_button)
        assertEquals("Please check this field", findViewById<EditText>(R.id.email_input).error)
        assertEquals("Please check this field", findViewById<EditText>(R.id.zip_input).error)
        type(R.id.email_input, "john@mail.example")
        type(R.id.zip_input, "60201")
        click(R.id.save_button)
        backend.idleUntil { destination == R.id.personal_info_fragment }
        // City and email take the typed values; mobile, state and reimbursement method keep the
        // values already stored.
        assertEquals(listOf("Evanston", "john@mail.example", "3125550111", "IL", 1L),
            listOf("City", "Email", "MobileNumber", "State", "ReimbursementMethod").map { employee()[it] })
    }

    @Test
    fun reimbursementByCardIsConfirmedAndDirectDepositLeadsToTheAccount() = profile {
        clickRow("Reimbursement method")
        // Choosing CARD opens a confirmation dialog that has to be accepted before submitting.
        choose("CARD")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // yes
        ShadowLooper.idleMainLooper()
        click(R.id.submit_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        // A card choice is stored as method 2.
        assertEquals(2L, employee()["ReimbursementMethod"])
        clickRow("Reimbursement method")
        choose("DIRECT DEPOSIT")
        click(R.id.submit_button)
        // Direct deposit opens the account form instead of returning to the profile, and
        // submitting that form leads back to home.
        backend.idleUntil { destination == R.id.profile_withdrawal_account_fragment }
        fillAccount()
        backend.idleUntil { destination == R.id.home_fragment }
        // Direct deposit is stored as method 1, together with the entered bank fields and account
        // type code 2.
        assertEquals(listOf(1L, "021000021", "555000111", "Second Bank", 2L),
            listOf("ReimbursementMethod", "BankRoutingNumber", "BankAccountNumber", "BankName", "BankAccountTypeCode").map { employee()[it] })
    }

    @Test
    fun onboardingSavesTheMethodThenTheAccountAndMovesOn() {
        // Signs in as a second user whose employee row is E2001 and skips ActivityMain.
        backend.signIn("mgarcia", "Secret#22")
        ActivityScenario.launch(ActivityOnboarding::class.java).onActivity {
            // Waits until both reimbursement methods have loaded into the grid.
            backend.idleUntil { it.findViewById<GridSelectableView>(R.id.grid_selectable).childCount == 2 }
            it.choose("DIRECT DEPOSIT")
            it.click(R.id.submit_button)
            backend.idleUntil { it.destination == R.id.profile_withdrawal_account_fragment }
            // The method is saved as soon as it is submitted, before the account form is filled.
            assertEquals(1L, employee("E2001")["ReimbursementMethod"])
            it.fillAccount()
            backend.idleUntil { it.destination == R.id.onboarding_medicine_cabinet_prompt }
            assertEquals("555000111", employee("E2001")["BankAccountNumber"])
        }
    }

    @Test
    fun addsADependentWithAGeneratedIdAndLinkedCardThenEditsAndDeletesIt() = profile {
        clickRow("Add a dependent")
        type(R.id.first_name_input, "Lily")
        type(R.id.last_name_input, "Smith")
        click(R.id.state_input)
        pick("Illinois")
        assertEquals("IL", findViewById<EditText>(R.id.state_input).text.toString())
        click(R.id.next_button)
        // Ticking this option makes the backend create a card for the new dependent, which the
        // count of one card below confirms.
        findViewById<CheckBox>(R.id.option_check_box).isChecked = true
        click(R.id.submit_button)
        backend.idleUntil { destination == R.id.profile_fragment && rows(R.id.dependents_list).size == 2 }
        val id = "jsmithD0002" // the user's initial and last name, then the next free number
        // The state picked as "Illinois" is stored as the code IL.
        assertEquals(listOf("Lily", "IL"), backend.store.find("dependents", "dependentId" to id).single().let { listOf(it["firstName"], it["state"]) })
        assertEquals(1, backend.store.find("cards", "dependentId" to id).size)

        clickDependent("Lily Smith")
        type(R.id.address_one_text, "1 Elm Street")
        type(R.id.city_text, "Evanston")
        type(R.id.zip_code_text, "602")
        click(R.id.save_button) // the ZIP code has five digits
        // This is asserted right after the click, which shows that the failed ZIP check kept the
        // edit screen open.
        assertEquals(R.id.edit_dependent_fragment, destination)
        type(R.id.zip_code_text, "60201")
        click(R.id.state_text)
        pick("Indiana")
        click(R.id.save_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        // The edit replaces the city and state on the same dependent row.
        assertEquals(listOf("Evanston", "IN"), backend.store.find("dependents", "dependentId" to id).single().let { listOf(it["city"], it["state"]) })
        clickDependent("Lily Smith")
        click(R.id.delete_button)
        // The deletion is awaited until only the seeded dependent is listed again, and then its
        // store row must be gone.
        backend.idleUntil { destination == R.id.profile_fragment && rows(R.id.dependents_list) == listOf("Emma Smith") }
        assertEquals(emptyList<Any>(), backend.store.find("dependents", "dependentId" to id))
    }

    @Test
    fun aSecondDependentStartsFromAnEmptyFormAndIsSaved() = profile {
        // Both rounds start from the profile. The expected list size is i + 2: the seeded
        // dependent plus the i + 1 dependents added so far.
        listOf("Lily", "Noah").forEachIndexed { i, name ->
            clickRow("Add a dependent")
            // The second form must not keep the first dependent's name.
            assertEquals("", findViewById<EditText>(R.id.first_name_input).text.toString())
            type(R.id.first_name_input, name)
            type(R.id.last_name_input, "Smith")
            click(R.id.next_button)
            click(R.id.submit_button)
            backend.idleUntil { destination == R.id.profile_fragment && rows(R.id.dependents_list).size == i + 2 }
        }
        assertEquals(listOf("Emma Smith", "Lily Smith", "Noah Smith"), rows(R.id.dependents_list))
    }

    @Test
    fun statementAndTaxFormDeliveryAreLoadedAndSavedForTheHsaAccount() = profile {
        // Assumes every child of the group is a RadioButton.
        fun options() = findViewById<RadioGroup>(R.id.delivery_options).children.map { it as RadioButton }.toList()
        clickRow("Statement delivery")
        backend.idleUntil { options().any { it.isChecked } }
        // Statement delivery loads with the first option checked.
        assertEquals(listOf(true, false), options().map { it.isChecked })
        options()[1].performClick()
        click(R.id.save_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        clickRow("Tax form delivery")
        backend.idleUntil { options().any { it.isChecked } }
        assertEquals("Paper, by mail", options().single { it.isChecked }.text)
        options()[1].performClick()
        click(R.id.save_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        val hsa = backend.store.find("accounts", "flexAccountId" to "HSA-1001").single()
        // The two preferences are stored in different forms: statement delivery as a string, and
        // tax form delivery as a number.
        assertEquals(listOf("e-Delivery", 1L), listOf(hsa["statementDelivery"], hsa["taxFormDelivery"]))
        clickRow("Statement delivery")
        backend.idleUntil { options().any { it.isChecked } }
        // Reopening the screen reads the saved choice back from the backend.
        assertEquals("Electronic", options().single { it.isChecked }.text)
    }

    @Test
    fun contactUsShowsTheEmployerAndDeleteAccountForgetsTheSavedSignInOnceConfirmed() = profile {
        clickRow("Contact us")
        backend.idleUntil { findViewById<TextView>(R.id.contact_text).text.isNotEmpty() }
        // The contact text joins the employer's three contact lines with newlines.
        assertEquals("Benefits desk, weekdays 8-5\n8005550100\nhttps://benefits.acme.example", findViewById<TextView>(R.id.contact_text).text)
        // Saves sign-in credentials so the later deletion has something to forget.
        CredentialsStore.save(this, CredentialsKeyFactory.create("jsmith"), InternalCredentials("jsmith"), true)
        // Returns to the profile menu from the contact screen.
        navController.navigateUp().also { ShadowLooper.idleMainLooper() }
        clickRow("Delete account")
        click(R.id.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // no
        ShadowLooper.idleMainLooper()
        // Declining the dialog leaves the saved username in place.
        assertEquals("jsmith", CredentialsStore.username())
        click(R.id.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // yes
        ShadowLooper.idleMainLooper()
        assertEquals(null, CredentialsStore.username())
        assertEquals(true, isFinishing)
        // Confirming clears the credentials, finishes the activity and starts the login screen.
        assertEquals(ActivityLogin::class.java.name, shadowOf(this).nextStartedActivity.component?.className)
    }

    @Test
    fun messageSettingsSetADeliveryTypeAndDeleteAndAddAMobileNumber() = profile {
        clickRow("Message settings")
        backend.idleUntil { rows(R.id.phones_list).isNotEmpty() }
        // Each row shows a message type and its current delivery choice.
        assertEquals(listOf("Claim status: Email", "Card transactions: Not sent"), rows(R.id.methods_list))
        fun choices() = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.let { a -> (0 until a.count).map { a.getItem(it) } }
        // The second row is card transactions.
        findViewById<LinearLayout>(R.id.methods_list).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // While a mobile number exists, the text-message choices are offered.
        assertEquals(listOf("Not sent", "Email", "Text message", "Email and text message"), choices())
        pick("Text message")
        backend.idleUntil { rows(R.id.methods_list).contains("Card transactions: Text message") }
        // Text message is stored as the delivery type SMS.
        assertEquals("SMS", backend.store.find("notificationMethods", "methodId" to "CARD").single()["deliveryType"])
        // Tapping a phone row asks for confirmation before the number is deleted.
        findViewById<LinearLayout>(R.id.phones_list).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // yes
        backend.idleUntil { rows(R.id.phones_list).isEmpty() }
        assertEquals(emptyList<Any>(), backend.store.find("mobilePhones", "employeeId" to "E1001"))
        findViewById<LinearLayout>(R.id.methods_list).getChildAt(0).performClick() // no text messages without a number
        ShadowLooper.idleMainLooper()
        // With no phone left, only the choices without text messages remain.
        assertEquals(listOf("Not sent", "Email"), choices())
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.mobile_number_button)
        type(R.id.phone_input, "312555")
        click(R.id.save_button)
        // A six-digit number fails the check and the screen stays open.
        assertEquals("Please check this field", findViewById<EditText>(R.id.phone_input).error)
        type(R.id.phone_input, "(312) 555-0199")
        click(R.id.save_button)
        // The formatted number is accepted and listed as ten digits, with the brackets, space and
        // dash removed.
        backend.idleUntil { destination == R.id.message_settings_fragment && rows(R.id.phones_list) == listOf("3125550199") }
    }
    @Test
    fun changesThePasswordWithASentCodeAndTheSignInMethod() = profile {
        fun user() = backend.store.find("users", "username" to "jsmith").single()
        clickRow("Change password")
        // The SMS option becomes enabled only after the user's contact data has loaded.
        backend.idleUntil { findViewById<RadioButton>(R.id.sms_option).isEnabled }
        click(R.id.sms_option)
        click(R.id.send_code_button)
        backend.idleUntil { findViewById<View>(R.id.code_sent).visibility == View.VISIBLE }
        // The newest message holds the code, which is the last six characters of its text.
        val sent = backend.store.table("messages").last()
        // The code goes to the mobile number that the earlier test showed as stored.
        assertEquals("3125550111", sent["to"])
        val code = sent["text"].toString().takeLast(6)
        type(R.id.password_input, "N3w-Passw0rd")
        failThenEnter(code, R.id.change_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        assertEquals("N3w-Passw0rd", user()["password"])

        clickRow("Two-factor verification")
        backend.idleUntil { findViewById<RadioGroup>(R.id.two_fa_methods).childCount == 2 }
        findViewById<RadioGroup>(R.id.two_fa_methods).getChildAt(1).performClick() // jsmith has no security question
        click(R.id.save_button)
        // The save is refused with this dialog, so the test waits for it.
        backend.idleUntil { dialogText() == "Set up a security question first" }
        assertEquals("Set up a security question first", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        findViewById<RadioGroup>(R.id.two_fa_methods).getChildAt(0).performClick()
        click(R.id.save_button)
        backend.idleUntil { destination == R.id.profile_fragment }
        // Only the first method saves, and it is stored as CODE.
        assertEquals("CODE", user()["mfa"])
    }
    @Test
    fun billPayAsksForACodeBeforeTheWithdrawalAccountChanges() = profile {
        clickRow("Withdrawal account")
        // Waits for both the account text and the screen's loaded state before submitting.
        backend.idleUntil { findViewById<TextView>(R.id.withdrawal_account_text).text.isNotEmpty() && loaded() }
        assertEquals("First Bank ending in 6789", findViewById<TextView>(R.id.withdrawal_account_text).text)
        click(R.id.submit_button)
        // Submitting goes straight to choosing where the code is sent; the account cannot be
        // edited yet.
        assertEquals(R.id.payment_2fa_select_code_delivery_fragment, destination)
        findViewById<CheckBox>(R.id.first_check_box).performClick() // the email
        click(R.id.send_code_button)
        // Waits for a message addressed to the email, which the ticked box chose.
        backend.idleUntil { backend.store.table("messages").any { it["to"] == "john.smith@mail.example" } }
        val code = backend.store.table("messages").last()["text"].toString().takeLast(6)
        failThenEnter(code, R.id.verify_button)
        backend.idleUntil { destination == R.id.bill_pay_edit_withdrawal_account }
        fillAccount()
        backend.idleUntil { destination == R.id.bill_pay_withdrawal_account }
        // The bill-pay edit writes to the same employee bank fields that the reimbursement form
        // uses.
        assertEquals(listOf("021000021", "555000111", "Second Bank"), listOf("BankRoutingNumber", "BankAccountNumber", "BankName").map { employee()[it] })
    }
}
