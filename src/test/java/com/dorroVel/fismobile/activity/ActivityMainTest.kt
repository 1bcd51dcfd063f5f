/*
 * Tests the home screen's account list and the screens that its account actions open, against the
 * backend rule. home signs in, launches ActivityMain and runs the body with the activity as
 * receiver once the accounts have loaded. openAction clicks an action of the first account by its
 * label. account reads a stored account record, so tests can confirm what the screens saved.
 */
package com.dorroVel.fismobile.activity

import analytics.AnalyticsEvents
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.account.ui.AccountActionItemView
import app.account.ui.ExpandableAccountItemView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.loaded
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    @get:Rule val backend = BackendRule()

    private fun home(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            // Waiting for seven actions, not just two rows, makes sure the first account's actions
            // are built before openAction looks for them.
            backend.idleUntil { it.rows.size == 2 && it.rows[0].binding.actionsLayout.childCount == 7 }
            it.block()
        }
    }

    /**
     * Every child of the accounts list is cast to ExpandableAccountItemView.
     */
    private val ActivityMain.rows get() = findViewById<LinearLayout>(R.id.accounts_list).children.map { it as ExpandableAccountItemView }.toList()
    private fun ActivityMain.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ActivityMain.openAction(label: String) {
        val actions = rows[0].binding.actionsLayout.children.map { it as AccountActionItemView }
        // first throws when no action carries the label.
        actions.first { it.labelView.text == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun homeShowsTheAccountsAndTheMenusGoHome() = home {
        // Rows follow list order: the first is the health savings account and the second is the
        // other account.
        val (hsa, fsa) = rows
        assertEquals("Health Savings Account", hsa.accountItemName.text)
        assertEquals("$2,450.75", hsa.currentBalance.text)
        // The first account hides its plan dates, while the second shows a date range and a
        // progress value of 54.
        assertEquals(View.GONE, hsa.accountPlanDates.visibility)
        assertEquals("01/01/2024 - 12/31/2024", fsa.accountPlanDates.text)
        assertEquals(54, fsa.balanceProgress.progress)
        // Clicking the first bottom menu item logs the accounts tab event.
        binding!!.bottomMenu.getChildAt(0).performClick()
        assertEquals(AnalyticsEvents.accountsTab, analytics.events.last().first)
        openAction("Details")
        assertEquals(R.id.account_menu_fragment, destination)
        // Clicking the toolbar from the account menu brings the app back to home.
        binding!!.toolbar.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun accountActionsExpandAndOpenTheirScreens() = home {
        val hsa = rows[0]
        // Actions start collapsed; the expand button reveals all seven in this order.
        assertEquals(View.GONE, hsa.binding.actionsLayout.visibility)
        hsa.binding.collapseExpandButton.performClick()
        assertEquals(View.VISIBLE, hsa.binding.actionsLayout.visibility)
        assertEquals(listOf("Details", "Contributions", "Investments", "Transactions", "Connected cash", "Preferences", "Interest options"),
            hsa.binding.actionsLayout.children.map { (it as AccountActionItemView).labelView.text }.toList())
        openAction("Details")
        assertEquals("Health Savings Account", text(R.id.title_text))
        findViewById<View>(R.id.details_action).performClick()
        // findViewById returns the first match in the tree, and that match hides the details
        // container. The second click is scoped to content_container to reach a different
        // details_action, which opens the contribution screen.
        assertEquals(View.GONE, findViewById<View>(R.id.details_container).visibility)
        findViewById<View>(R.id.content_container).findViewById<View>(R.id.details_action).performClick()
        assertEquals(AnalyticsEvents.MAKE_CONTRIBUTION, analytics.events.last().first)
        assertEquals(R.id.make_contribution_fragment, destination)
        // onNavigationClick and then the toolbar's up button bring the app back to home.
        onNavigationClick()
        binding!!.toolbar.children.first { it is android.widget.ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.home_fragment, destination)
    }

    private fun ActivityMain.click(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun account(id: String) = backend.store.find("accounts", "flexAccountId" to id).single()

    @Test
    fun autoReimbursementChoicesAreSavedAndShownAgain() = home {
        openAction("Preferences")
        // Preferences lists a single account page.
        assertEquals(1, findViewById<LinearLayout>(R.id.account_pages).childCount)
        click(R.id.auto_reimburse_switch)
        // Each toggle is waited on until the store holds its value, first OPT_IN and then MYSELF.
        // After popping to root and reloading, the reopened page shows both still checked.
        backend.idleUntil { account("HSA-1001")["autoPayment"] == "OPT_IN" }
        click(R.id.myself_check_box)
        backend.idleUntil { account("HSA-1001")["autoReimbursement"] == "MYSELF" }
        navigator().popToRoot()
        backend.idleUntil { rows.size == 2 && loaded() }
        openAction("Preferences")
        findViewById<LinearLayout>(R.id.account_pages).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, findViewById<android.widget.CompoundButton>(R.id.auto_reimburse_switch).isChecked)
        assertEquals(true, findViewById<android.widget.CompoundButton>(R.id.myself_check_box).isChecked)
    }

    @Test
    fun highYieldOptsInAndConnectedCashAsksFirst() = home {
        openAction("Interest options")
        click(R.id.high_yield_supplement)
        // The supplement is a bundled HTML asset loaded into a WebView inside the page container.
        val page = findViewById<android.widget.FrameLayout>(R.id.high_yield_page).getChildAt(0) as android.webkit.WebView
        assertEquals("file:///android_asset/staticWebPages/hsa_supplement.html", org.robolectric.Shadows.shadowOf(page).lastLoadedUrl)
        click(R.id.high_yield_action)
        // The opt-in is confirmed on screen and by highYieldOptIn being true in the store.
        backend.idleUntil { text(R.id.high_yield_status) == getString(R.string.high_yield_opted_in) }
        assertEquals(true, account("HSA-1001")["highYieldOptIn"])
        navigator().popToRoot()
        backend.idleUntil { rows.size == 2 }
        // Connected cash asks through a dialog. Pressing its negative button still enrolls the
        // user, and the stored ReimbursementMethod becomes 2.
        openAction("Connected cash")
        click(R.id.connected_cash_button)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        backend.idleUntil { text(R.id.connected_cash_text) == getString(R.string.connected_cash_rewards_enrolled) }
        assertEquals(2L, backend.store.find("employees", "employeeId" to "E1001").single()["ReimbursementMethod"])
    }
}
