/*
 * Checks the transactions list and the eligible-expenses list reached from the main activity. main
 * signs in, launches the activity and runs the block only after the accounts list shows two
 * accounts. click looks in the activity and then in the latest dialog, so it also works for the
 * calendar dialog's buttons. texts reads the visible rows of a list, and select changes a spinner
 * and idles the looper so the list refilters before it is read.
 */
package com.dorroVel.fismobile.fragment.transactions

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.account.ui.AccountActionItemView
import app.account.ui.ExpandableAccountItemView
import com.daimajia.swipe.SwipeLayout
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.view.expense.EligibleExpenseFilterView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TransactionsTest {
    @get:Rule val backend = BackendRule()

    private fun main(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.findViewById<LinearLayout>(R.id.accounts_list).childCount == 2 }
            it.block()
        }
    }

    private fun ActivityMain.click(id: Int) {
        (findViewById(id) ?: ShadowDialog.getLatestDialog().findViewById<View>(id)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The texts of a list's rows (the first text view of each). */
    private fun ActivityMain.texts(list: Int) = findViewById<RecyclerView>(list).children.map { (it as SwipeLayout).findViewById<TextView>(
        if (list == R.id.expense_list) R.id.name else R.id.description).text.toString() }.toList()

    private fun ActivityMain.select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun transactionsAreFilteredPagedByMonthAndShowTheirDetails() = main {
        // The first account card; its Transactions action opens the list.
        val hsa = findViewById<LinearLayout>(R.id.accounts_list).getChildAt(0) as ExpandableAccountItemView
        hsa.binding.actionsLayout.children.map { it as AccountActionItemView }.first { it.labelView.text == "Transactions" }.performClick()
        backend.idleUntil { texts(R.id.transactions_list).size == 5 }
        // The destructuring needs at least two spinners under filters, the years first and the
        // types second.
        val (years, types) = findViewById<LinearLayout>(R.id.filters).children.map { it as Spinner }.toList()
        // Position 0 is the "Year" placeholder, so selecting it later drops the year filter.
        assertEquals(listOf("Year", "2024", "2023"), (0 until years.count).map { years.getItemAtPosition(it) })
        // Position 2 is 2023, which has a single transaction.
        select(years, 2)
        assertEquals(listOf("Drugstore"), texts(R.id.transactions_list))
        select(years, 0)
        select(types, 3)
        assertEquals(listOf("Payroll contribution"), texts(R.id.transactions_list))
        select(types, 0)
        click(R.id.calendar_button)
        // One step back from the shown month, then show_month, leaves one transaction.
        click(R.id.previous)
        click(R.id.show_month)
        assertEquals(listOf("Pharmacy"), texts(R.id.transactions_list))
        click(R.id.calendar_button)
        repeat(3) { click(R.id.previous) } // February back to November 2023, the first month
        click(R.id.show_month)
        assertEquals(listOf("Drugstore"), texts(R.id.transactions_list))
        click(R.id.calendar_button)
        // show_all removes the month filter so every row returns.
        click(R.id.show_all)
        val row = findViewById<RecyclerView>(R.id.transactions_list).children.first { it.findViewById<TextView>(R.id.description).text == "Urgent care visit" } as SwipeLayout
        // Clicking a transaction opens its swipe layout at the right edge, which exposes its
        // details button.
        row.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(SwipeLayout.DragEdge.Right, row.openEdge)
        row.findViewById<View>(R.id.details).performClick()
        backend.idleUntil { findViewById<TextView>(R.id.claim_lines)?.text?.toString() == "Office visit: $60.00" }
        // The details text joins date, amount and status on separate lines.
        assertEquals("03/25/2024\n$60.00\nUnpaid", findViewById<TextView>(R.id.details).text.toString())
    }

    @Test
    fun eligibleExpensesFollowThePlanAndTheStatusBoxes() = main {
        // The second bottom-menu item leads to the eligible expenses entry.
        binding!!.bottomMenu.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        click(R.id.eligible_expenses)
        backend.idleUntil { texts(R.id.expense_list).size == 4 }
        // Ticking the ineligible box takes the list from four rows to three.
        findViewById<EligibleExpenseFilterView>(R.id.ineligible_filter).checkBox.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Sunscreen", "Bandages", "Massage therapy"), texts(R.id.expense_list))
        click(R.id.spinner_title)
        // Position 1 of the plan spinner narrows the list to two rows, which is why the check
        // waits.
        select(findViewById(R.id.spinner), 1)
        backend.idleUntil { texts(R.id.expense_list) == listOf("Bandages", "Massage therapy") }
        assertEquals(listOf("Eligible", "Eligible with LMN or Rx"), findViewById<RecyclerView>(R.id.expense_list).children.map { it.findViewById<TextView>(R.id.status).text.toString() }.toList())
        val row = findViewById<RecyclerView>(R.id.expense_list).getChildAt(0) as SwipeLayout
        row.performClick()
        ShadowLooper.idleMainLooper()
        // Expense rows open from the left edge instead.
        assertEquals(SwipeLayout.DragEdge.Left, row.openEdge)
        // Only the opened row shows its description; the other row's is INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), findViewById<RecyclerView>(R.id.expense_list).children.map { it.findViewById<View>(R.id.description).visibility }.toList())
    }
}
