/*
 * Drives ActivityMain's cards screen under Robolectric against BackendRule's store. It covers the
 * list's order and buttons, the details toggle, activation, lost or stolen reports with and
 * without a replacement, card requests, backend errors and the empty list. cards() signs in,
 * launches the activity, taps the first tile of home's cards menu and idles until the list holds
 * the expected number of rows, 5 by default. Tests reach rows through row, which scrolls a
 * position into view before reading it. They check both the views and the stored card rows that
 * proxy numbers pick out.
 */
package com.dorroVel.fismobile.fragment.cards

import analytics.AnalyticsEvents
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CardsTest {
    @get:Rule
    val backend = BackendRule()

    /** Signs jsmith in, taps home's cards tile and waits for the list. */
    private fun cards(rows: Int = 5, block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.destination == R.id.home_fragment }
            it.findViewById<ViewGroup>(R.id.cards_menu).getChildAt(0).performClick()
            // A test that changes the data beforehand passes its own count, as the empty list test
            // passes 0.
            backend.idleUntil { it.list.adapter?.itemCount == rows }
            it.block()
        }
    }

    private val ActivityMain.list get() = findViewById<RecyclerView>(R.id.cards_list)
    private fun ActivityMain.row(i: Int): View {
        // A reload landing after the scroll keeps the top card in view wherever it moves, so row i may leave the view again.
        backend.idleUntil { list.scrollToPosition(i); ShadowLooper.idleMainLooper(); list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The ids keep this order, so assertions compare the visible buttons in this order. row(i)
     * runs, and scrolls, once per id.
     */
    private fun ActivityMain.buttons(i: Int) = listOf(R.id.card_item_activate, R.id.card_item_view_pin, R.id.card_item_lost_stolen, R.id.card_item_issue_new)
        .filter { row(i).findViewById<View>(it).visibility == View.VISIBLE }
    private fun ActivityMain.tap(i: Int, id: Int) {
        row(i).findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun ActivityMain.shows(i: Int, id: Int) = row(i).findViewById<View>(id).visibility == View.VISIBLE
    /**
     * When item is given, the view must be a RecyclerView and the row at that position is clicked.
     * Otherwise the view itself is clicked.
     */
    private fun ActivityMain.click(id: Int, item: Int? = null) {
        val view = findViewById<View>(id)
        (if (item == null) view else (view as RecyclerView).findViewHolderForAdapterPosition(item)!!.itemView).performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * single() fails unless exactly one stored card has the proxy number.
     */
    private fun card(proxy: String) = backend.store.find("cards", "proxyNumber" to proxy).single()

    @Test
    fun listShowsEachCardWithTheButtonsOfItsStatusSortedByStatus() = cards {
        // Rows come sorted by card status, not by holder or number, and each row's buttons below
        // follow that status.
        assertEquals(listOf("Emma Smith\n•••• 3003", "John Smith\n•••• 0001", "Emma Smith\n•••• 6006", "John Smith\n•••• 5005", "John Smith\n•••• 4004"),
            (0..4).map { row(it).text(R.id.card_summary_text) })
        // The top card offers activate, view PIN and lost or stolen, and the next two drop
        // activate. The row at index 3 offers only lost or stolen, and the last row offers none.
        assertEquals(listOf(R.id.card_item_activate, R.id.card_item_view_pin, R.id.card_item_lost_stolen), buttons(0))
        assertEquals(listOf(R.id.card_item_view_pin, R.id.card_item_lost_stolen), buttons(1))
        assertEquals(listOf(R.id.card_item_view_pin, R.id.card_item_lost_stolen), buttons(2))
        assertEquals(listOf(R.id.card_item_lost_stolen), buttons(3))
        assertEquals(emptyList<Int>(), buttons(4))
        assertEquals(View.GONE, findViewById<View>(R.id.cards_empty_text).visibility)
    }

    @Test
    fun detailsOpenAndCloseAndThePinShows() = cards {
        tap(1, R.id.cart_item_container)
        backend.idleUntil { shows(1, R.id.card_details_layout) }
        assertEquals("4111000011110001\nExpires 2027-08-31\nJohn Smith", row(1).text(R.id.card_details_text))
        assertEquals("Active", row(1).text(R.id.card_details_card_status))
        // While the details show, the summary turns INVISIBLE rather than GONE. A second tap on
        // the container restores the summary and hides the details.
        assertEquals(View.INVISIBLE, row(1).findViewById<View>(R.id.card_summary_layout).visibility)
        tap(1, R.id.cart_item_container)
        assertEquals(listOf(true, false), listOf(shows(1, R.id.card_summary_layout), shows(1, R.id.card_details_layout)))
        tap(1, R.id.card_item_view_pin)
        // Viewing the PIN shows it in a dialog once the backend answers.
        backend.idleUntil { dialogText() == "4821" }
    }

    @Test
    fun activatingANewCardAfterItsConfirmationMakesItActive() = cards {
        tap(0, R.id.card_item_activate)
        // In this confirmation dialog, the negative button is the one that goes ahead with the
        // activation.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // After the reload the same card stays at the top, now with two buttons, and the store
        // holds it ACTIVE.
        backend.idleUntil { row(0).text(R.id.card_summary_text) == "Emma Smith\n•••• 3003" && buttons(0).size == 2 }
        assertEquals("ACTIVE", card("PX9003")["status"])
        assertEquals(listOf(R.id.card_item_view_pin, R.id.card_item_lost_stolen), buttons(0))
    }

    @Test
    fun reportingACardLostWithAReplacementIssuesANewCard() = cards {
        // Details are opened first because a report made from them issues a replacement. The last
        // test reports without them and gets none.
        tap(1, R.id.cart_item_container)
        backend.idleUntil { shows(1, R.id.card_details_layout) }
        tap(1, R.id.card_item_lost_stolen)
        assertEquals(R.id.report_lost_stolen_fragment, destination)
        click(R.id.report_button)
        // The report returns to the list, which grows from 5 to 6 rows with the replacement.
        backend.idleUntil { destination == R.id.cards_fragment && list.adapter?.itemCount == 6 }
        assertEquals("LOST_STOLEN", card("PX9001")["status"])
        val replacement = backend.store.table("cards").last()
        // The replacement keeps the holder, starts NEW and has an empty dependent id. As a new
        // card it sorts to the top and shows the activate buttons.
        assertEquals(listOf("John Smith", "NEW", ""), listOf(replacement["cardHolder"], replacement["status"], replacement["dependentId"]))
        assertEquals(listOf(R.id.card_item_activate, R.id.card_item_view_pin, R.id.card_item_lost_stolen), buttons(0))
    }

    @Test
    fun requestingACardForAnAccountAndConfirmingReturnsToTheCards() = cards {
        click(R.id.request_card_button)
        backend.idleUntil { findViewById<RecyclerView>(R.id.request_card_choices).adapter?.itemCount == 2 }
        // The request screen lists two choices, and the first opens the confirm screen. That
        // screen's list under the same id is clicked again to confirm.
        click(R.id.request_card_choices, 0)
        assertEquals(R.id.request_card_confirm_fragment, destination)
        assertEquals("Request a card for HSA HSA-1001?", findViewById<TextView>(R.id.request_card_text).text.toString())
        click(R.id.request_card_choices, 0)
        assertEquals(R.id.cards_fragment, destination)
        assertEquals(AnalyticsEvents.REQUEST_CARD_CONFIRM, analytics.events.last().first)
    }

    @Test
    fun aBackendErrorShowsTheErrorAndHidesTheSpinner() = cards {
        // Editing the stored card before activating makes the backend refuse. The error dialog
        // then shows, and no spinner fragment is left behind.
        card("PX9003")["status"] = "PERM_INACTIVE"
        tap(0, R.id.card_item_activate)
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        backend.idleUntil { dialogText() == "This card can no longer be changed" }
        assertNull(supportFragmentManager.findFragmentByTag("spinner"))
    }

    @Test
    fun anEmptyListShowsTheEmptyText() {
        // The table is cleared before cards() runs, so the first load already finds nothing and
        // cards waits for 0 rows.
        backend.store.table("cards").clear()
        cards(rows = 0) {
            backend.idleUntil { findViewById<View>(R.id.cards_empty_text).visibility == View.VISIBLE }
            assertEquals(View.GONE, list.visibility)
        }
    }

    @Test
    fun aLostCardOffersANewCardOnceItsDetailsShowAndIssuingOneReplacesIt() = cards {
        tap(4, R.id.cart_item_container)
        backend.idleUntil { shows(4, R.id.card_details_layout) }
        // Only once its details show does the lost card offer a new card, and it offers no other
        // button.
        assertEquals(listOf(R.id.card_item_issue_new), buttons(4))
        tap(4, R.id.card_item_issue_new)
        backend.idleUntil { dialogText()?.startsWith("A replacement card is mailed") == true }
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        backend.idleUntil { list.adapter?.itemCount == 6 }
        // Confirming grows the list to 6 rows and flags the lost card as reissued.
        assertEquals(true, card("PX9004")["reissued"])
    }

    @Test
    fun noNewCardIsIssuedWithoutTheCardsDetailsOrWhenNoneIsAskedFor() = cards {
        tap(2, R.id.card_item_lost_stolen)
        click(R.id.report_button)
        // The reported card moves in the status order, so the wait also covers the reload.
        // Afterwards row 2 shows the card that sat at index 3.
        backend.idleUntil { destination == R.id.cards_fragment && card("PX9006")["status"] == "LOST_STOLEN" && row(2).text(R.id.card_summary_text) == "John Smith\n•••• 5005" }
        tap(0, R.id.cart_item_container)
        backend.idleUntil { shows(0, R.id.card_details_layout) }
        tap(0, R.id.card_item_lost_stolen)
        // This report picks the second reason in the list and is made with the details open.
        click(R.id.report_reasons, 1)
        click(R.id.report_button)
        backend.idleUntil { destination == R.id.cards_fragment && card("PX9003")["status"] == "LOST_STOLEN" }
        // Neither report added a card, so the employee still has 5.
        assertEquals(5, backend.store.find("cards", "employeeId" to "E1001").size)
    }
}
