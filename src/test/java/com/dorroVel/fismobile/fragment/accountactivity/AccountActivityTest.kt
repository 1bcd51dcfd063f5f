/*
 * Drives ActivityMain's account activity tab under Robolectric against BackendRule's store, and
 * checks both the rows the list shows and the statuses its actions write back. Every test runs
 * through activity(), which signs in, launches the activity, opens the second bottom-menu entry,
 * idles until the list has rows, and then runs the test body on the activity. The rows, rowView
 * and action helpers read the adapter's rows back as text, reach a row's view by its description
 * and press an action button by its label. The status helper reads a transaction's status from the
 * store, so a test can check what an action saved as well as what it shows.
 */
package com.dorroVel.fismobile.fragment.accountactivity

import accountactivity.AccountActivityAdapter
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The 2000dp-high screen lets the list lay out many rows at once. rowView needs the row it looks
 * for to have a view holder, or its !! throws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AccountActivityTest {
    @get:Rule val backend = BackendRule()

    /** Signs jsmith in and opens the account activity tab. */
    private fun activity(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.navController.currentDestination?.id == R.id.home_fragment }
            it.binding!!.bottomMenu.getChildAt(1).performClick()
            // The elvis binds before the comparison, so a list with no adapter yet counts as 0
            // rows. That avoids the cast the adapter property makes, which fails on a missing
            // adapter.
            backend.idleUntil { it.list.adapter?.itemCount ?: 0 > 0 }
            it.block()
        }
    }

    private val ActivityMain.list get() = findViewById<RecyclerView>(R.id.activity_list)
    private val ActivityMain.adapter get() = list.adapter as AccountActivityAdapter
    /** The rows as shown: section and hint texts, items as "description amount". */
    private val ActivityMain.rows get() = adapter.rows.map { row -> row.item?.let { "${it.description} ${rowView(it.description).findViewById<android.widget.TextView>(R.id.amount).text}" } ?: row.text }
    private fun ActivityMain.rowView(description: String?): View {
        ShadowLooper.idleMainLooper()
        // If no row has that description, indexOfFirst gives -1, no view holder is found and the
        // !! throws.
        return list.findViewHolderForAdapterPosition(adapter.rows.indexOfFirst { it.item?.description == description })!!.itemView
    }
    private fun ActivityMain.action(title: Int) {
        // Every child of the actions layout is cast to Button, and first throws when no button
        // carries the title's text.
        findViewById<LinearLayout>(R.id.actions).children.first { (it as Button).text == getString(title) }.performClick()
        ShadowLooper.idleMainLooper()
    }
    /**
     * single() fails unless exactly one stored transaction has the id.
     */
    private fun status(id: String) = backend.store.find("transactions", "transactionId" to id).single()["status"]

    @Test
    fun activityIsGroupedByDateNewestFirstAndFiltered() = activity {
        // Dates are section rows, newest first, and each is followed by its items. Spending shows
        // as negative and the payroll contribution as positive, 13 rows in all.
        assertEquals(listOf("March 25, 2024", "Urgent care visit -$60.00", "Lab test -$18.00", "March 20, 2024", "Ineligible card purchase -$25.00",
            "March 12, 2024", "Eye exam -$42.00", "March 9, 2024", "Dental visit -$85.00", "February 3, 2024", "Pharmacy -$120.50",
            "January 15, 2024", "Payroll contribution $300.00"), rows)
        action(R.string.account_activity_filter_activity)
        val filter = ShadowDialog.getLatestDialog() as AlertDialog
        val labels = (0 until filter.listView.count).map { filter.listView.getItemAtPosition(it).toString() }
        // Options are clicked by label, looked up in the dialog's own list, so the test does not
        // depend on the order in which the filter offers them.
        listOf("Claim", "Unpaid", "Pending").forEach { filter.listView.performItemClick(null, labels.indexOf(it), 0) }
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // With the three filters confirmed, only 5 of the 13 rows remain: two dates and three
        // items.
        assertEquals(listOf("March 25, 2024", "Urgent care visit -$60.00", "Lab test -$18.00", "March 9, 2024", "Dental visit -$85.00"), rows)
        action(R.string.account_activity_historical_acc_activity)
        // Loading historical activity grows the adapter's source items to 8, and scheduled
        // payments add one more to reach 9.
        backend.idleUntil { adapter.sourceItems.size == 8 }
        action(R.string.account_activity_scheduled_payments)
        backend.idleUntil { adapter.sourceItems.size == 9 }
        assertEquals(listOf("City Orthodontics", "Drugstore"), adapter.sourceItems.map { it.description }.let { listOf(it.first(), it.last()) })
    }

    @Test
    fun markAsPaidShowsTheHintAndOnlyUnpaidItems() = activity {
        action(R.string.account_activity_mark_as_paid)
        // Marking as paid puts the hint row first and keeps only the unpaid items, here two under
        // one date.
        assertEquals(listOf(getString(R.string.account_activity_select_target_mark_as_paid_hint), "March 25, 2024",
            "Urgent care visit -$60.00", "Lab test -$18.00"), rows)
        rowView("Lab test").performClick()
        // Tapping a row marks only that transaction paid. The action then ends and all 13 rows
        // return, while the other unpaid item stays unpaid.
        backend.idleUntil { status("T7") == "Paid" && adapter.action == null && adapter.itemCount == 13 }
        assertEquals("Unpaid", status("T6"))
    }

    @Test
    fun payClaimPaysTheCheckedItemsWithTheTappedOne() = activity {
        action(R.string.account_activity_pay_claim)
        val box = rowView("Urgent care visit").findViewById<android.widget.CheckBox>(R.id.checkbox)
        assertEquals(View.VISIBLE, box.visibility)
        box.performClick()
        // Checking the box selects the row without paying it. The row tapped next is then paid
        // together with the checked one.
        assertEquals(setOf("T6"), adapter.selectedItems.map { it.transactionId }.toSet())
        rowView("Lab test").performClick()
        backend.idleUntil { status("T6") == "Claim submitted" && status("T7") == "Claim submitted" }
    }

    @Test
    fun aReceiptIsPicturedUploadedAndConfirmed() = activity {
        action(R.string.account_activity_add_receipt)
        assertEquals(listOf(getString(R.string.account_activity_select_target_add_receipt_hint), "March 12, 2024", "Eye exam -$42.00"), rows)
        rowView("Eye exam").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(findViewById<View>(R.id.take_picture).isEnabled)
        findViewById<View>(R.id.take_picture).performClick()
        // Taking the picture stores a non-empty receipt for the transaction, sets its status and
        // opens the confirmation screen. That screen's back button then returns to home.
        backend.idleUntil { navController.currentDestination?.id == R.id.attach_receipt_confirmation_fragment }
        assert((backend.store.find("receipts", "transactionId" to "T8").single()["size"] as Int) > 0)
        assertEquals("Receipt submitted", status("T8"))
        findViewById<View>(R.id.back_to_home).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.home_fragment, navController.currentDestination?.id)
    }
}
