/*
 * Drives each home-screen opportunity flow through its real views, then checks the navigation
 * destination, the last analytics event or the records in the backend rule's store. Every test
 * runs inside home, which signs in before launching the main activity and starts the body only
 * once the opportunities list has six rows. open clicks a row by its title and idles the main
 * looper, so the next assertion sees the screen it navigated to. The view, tap and rows helpers
 * search the current screen fragment's view rather than the whole activity. employee() re-reads
 * the employee record on each call, so assertions see what a flow has just written.
 */
package com.dorroVel.fismobile.fragment.opportunities

import analytics.AnalyticsEvents
import analytics.EventDetails
import analytics.PharmacyLocation
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.click
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.testing.screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

// A tall screen, so that the carrier list shows every row.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class OpportunitiesTest {
    /**
     * JUnit needs the rule on a public member, and a Kotlin property's backing field is private,
     * so the annotation goes on the getter.
     */
    @get:Rule val backend = BackendRule()

    /**
     * signIn runs before the launch so the activity starts with a session; the block then runs on
     * the launched instance, with ActivityMain as its receiver.
     */
    private fun home(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            // Six matches the six titles asserted in the first test; without this wait the list
            // can still be empty when a test looks for a title.
            backend.idleUntil { it.findViewById<LinearLayout>(R.id.opportunities_list)?.childCount == 6 }
            it.block()
        }
    }

    private fun ActivityMain.open(title: String) {
        // first throws if no row has that title, which fails the test at this step; the cast
        // requires every child of the list to be a TextView.
        findViewById<LinearLayout>(R.id.opportunities_list).children.first { (it as TextView).text == title }.performClick()
        // Idling runs the click's posted work, so destination reflects the new screen before
        // anything is asserted.
        ShadowLooper.idleMainLooper()
    }

    private fun ActivityMain.view(id: Int): View = screen.requireView().findViewById(id)
    private fun ActivityMain.tap(id: Int) = click(id, screen.requireView())
    /**
     * Only the children that the RecyclerView has laid out are read, which is why the class runs
     * on a tall screen.
     */
    private val ActivityMain.rows get() = (view(R.id.list) as RecyclerView).children.map { (it as TextView).text.toString() }.toList()
    /**
     * single() fails when the store holds no employee, or more than one, with that id.
     */
    private fun employee() = backend.store.find("employees", "employeeId" to "E1001").single()

    @Test
    fun homeListsTheOpportunitiesAndOpensTheirFlows() = home {
        // The row order is asserted as well as the titles.
        assertEquals(listOf("Max out your HSA", "Add email", "Add phone number", "Add insurance", "Add direct deposit", "Prescription drug savings"),
            findViewById<LinearLayout>(R.id.opportunities_list).children.map { (it as TextView).text }.toList())
        open("Prescription drug savings")
        assertEquals(R.id.savings_opportunity_fragment, destination)
        // The click event's details carry the row title and PharmacyLocation(1).
        assertEquals(AnalyticsEvents.opportunityClicked to EventDetails("Prescription drug savings", PharmacyLocation(1)), analytics.events.last())
        tap(R.id.action)
        assertEquals(R.id.goodbuy_saving_card_fragment, destination)
        // Passing false pops back to home but keeps home on the stack; the wait after it is needed
        // because the list is rebuilt when home shows again.
        navController.popBackStack(R.id.home_fragment, false)
        backend.idleUntil { findViewById<LinearLayout>(R.id.opportunities_list)?.childCount == 6 }
        open("Max out your HSA")
        // The HSA row does not navigate anywhere, so the destination is still home.
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun addEmailSavesTheAddressToTheEmployeeRecord() = home {
        open("Add email")
        (view(R.id.input) as EditText).setText("john@new.example")
        tap(R.id.action)
        backend.idleUntil { destination == R.id.add_email_address_success_fragment }
        // The address is read back from the employee record only after the success screen shows,
        // so the save has finished.
        assertEquals("john@new.example", employee()["Email"])
        tap(R.id.action)
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun addPhoneStartsFromTheRecordWithoutTheLeadingOneAndSavesTheDigits() {
        // The number is stored with a leading 1 before launch; the form is expected to load the
        // ten digits that follow it.
        employee()["MobileNumber"] = "13125550111"
        home {
            open("Add phone number")
            val input = view(R.id.input) as EditText
            backend.idleUntil { input.text.toString() == "3125550111" }
            // The typed text includes punctuation, but the saved phoneNumber is digits only,
            // 3125550199, and its record must be REGISTERED.
            input.setText("(312) 555-0199")
            tap(R.id.action)
            backend.idleUntil { destination == R.id.add_mobile_phone_success_fragment }
            assertEquals("REGISTERED", backend.store.find("mobilePhones", "employeeId" to "E1001", "phoneNumber" to "3125550199").single()["status"])
            tap(R.id.action)
            assertEquals(R.id.home_fragment, destination)
        }
    }

    @Test
    fun insuranceSearchListsGroupsThenSavesTheCarrierPicked() = home {
        open("Add insurance")
        // Three groups are listed at first; typing "acme" in lower case narrows them to one, so
        // the filter ignores case.
        backend.idleUntil { rows == listOf("Blue Plan", "Acme Health", "United Care") }
        (view(R.id.input) as EditText).setText("acme")
        backend.idleUntil { rows == listOf("Acme Health") }
        (view(R.id.input) as EditText).setText("")
        backend.idleUntil { rows.size == 3 }
        (view(R.id.list) as RecyclerView).getChildAt(0).performClick()
        backend.idleUntil { rows == listOf("Blue Plan Illinois", "Blue Plan Texas") }
        (view(R.id.list) as RecyclerView).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // Picking a carrier asks for confirmation; close declines it and returns to the provider
        // list, so nothing is saved yet.
        assertEquals("Save Blue Plan Texas as your insurance carrier?", (view(R.id.message) as TextView).text)
        tap(R.id.close)
        assertEquals(R.id.insurance_provider_fragment, destination)
        backend.idleUntil { rows.size == 3 }
        (view(R.id.list) as RecyclerView).getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        tap(R.id.action)
        backend.idleUntil { destination == R.id.insurance_provider_success_fragment }
        val insurance = backend.store.find("participants", "participantId" to "P1001").single()["insuranceInformation"] as Map<*, *>
        assertEquals(listOf("C4", "United Care"), listOf(insurance["carrierId"], insurance["carrierName"]))
        tap(R.id.action)
        assertEquals(R.id.home_fragment, destination)
        assertEquals(AnalyticsEvents.backToHome, analytics.events.last().first)
    }

    @Test
    fun directDepositSavesTheAccountThenTellsItWasUpdated() = home {
        open("Add direct deposit")
        // Waits for the existing account number to load, so the loaded values cannot overwrite
        // what the test types next.
        backend.idleUntil { (view(R.id.account_number_input) as EditText).text.toString() == "000123456789" }
        listOf(R.id.routing_number_input to "021000021", R.id.account_number_input to "555000111", R.id.account_number_confirmation_input to "555000111")
            .forEach { (id, text) -> (view(id) as EditText).setText(text) }
        (view(R.id.bank_name_input) as EditText).setText("Prairie State Bank")
        (view(R.id.account_type) as LinearLayout).getChildAt(1).performClick()
        tap(R.id.submit_button)
        backend.idleUntil { dialogText() == "Your direct deposit account was updated." }
        assertEquals(listOf("021000021", "555000111", 2L), listOf("BankRoutingNumber", "BankAccountNumber", "BankAccountTypeCode").map { employee()[it] })
        assertEquals("Prairie State Bank", employee()["BankName"])
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun notificationCentreOpensAMessageBodyAndDeletesAMessage() = home {
        click(R.id.messages_button)
        val list = view(R.id.messages_list) as LinearLayout
        // Two messages load into the notification centre; the header counts them together with the
        // six opportunities.
        backend.idleUntil { list.childCount == 2 }
        assertEquals("2 messages, 6 opportunities", (view(R.id.count) as TextView).text)
        val first = list.getChildAt(0)
        // Tapping a subject expands that message's body; opening it also marks the first stored
        // message as read.
        first.findViewById<View>(R.id.subject).performClick()
        backend.idleUntil { first.findViewById<View>(R.id.body).visibility == View.VISIBLE }
        assertEquals("Your claim of \$120.00 was approved and paid.", first.findViewById<TextView>(R.id.body).text)
        val messages = backend.store.find("communications", "employeeId" to "E1001")
        assertEquals(true, messages[0]["read"])
        // Deleting the second message removes its row from the list, and its stored record is
        // flagged deleted.
        list.getChildAt(1).findViewById<View>(R.id.delete).performClick()
        backend.idleUntil { list.childCount == 1 }
        assertEquals(listOf("Your claim was approved"), list.children.map { it.findViewById<TextView>(R.id.subject).text }.toList())
        assertEquals(true, messages[1]["deleted"])
        tap(R.id.close)
        assertEquals(R.id.home_fragment, destination)
    }
}
