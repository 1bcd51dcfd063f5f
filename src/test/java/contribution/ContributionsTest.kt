/*
 * Robolectric tests that drive the HSA contribution and bank-account flows in ActivityMain against
 * the BackendRule server. They check both the screens and the rows the server's store holds after
 * each submission. Every test goes through launch, which signs the seed user in and gets that
 * user's single HSA account through the app's AccountsRepository. It then starts ActivityMain and
 * waits until home lists two accounts. Taps idle the main looper so posted work runs, and
 * backend.idleUntil polls for screen states that follow server answers arriving on other threads.
 */
package contribution

import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.account.ui.AccountActionItemView
import app.account.ui.ExpandableAccountItemView
import app.accounts.AccountsRepository
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.testing.loaded
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ContributionsTest {
    @get:Rule
    val backend = BackendRule()

    private fun launch(block: ActivityMain.(Account) -> Unit) {
        val user = backend.signIn()
        // single throws unless the user has exactly one HSA account. The account is handed to
        // blocks that navigate with it.
        val hsa = runBlocking { backend.get<AccountsRepository>().getAccounts(user).single { it.isHSA } }
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            // Two rows in the home list show that the accounts load has finished.
            backend.idleUntil { it.findViewById<LinearLayout>(R.id.accounts_list).childCount == 2 }
            it.block(hsa)
        }
    }

    /** Opens an action of the HSA account on home. */
    private fun ActivityMain.openAction(label: String) {
        // Takes the first home row as the HSA account, so this depends on the order in which home
        // lists the accounts.
        val hsa = findViewById<LinearLayout>(R.id.accounts_list).getChildAt(0) as ExpandableAccountItemView
        // The label must match exactly; first throws if no action carries it.
        hsa.binding.actionsLayout.children.map { it as AccountActionItemView }.first { it.labelView.text == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun ActivityMain.click(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun ActivityMain.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun ActivityMain.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Gives an empty list when the view is absent, so idleUntil can poll before the screen exists.
     * Every child must be a TextView.
     */
    private fun ActivityMain.rows(id: Int) = (findViewById<View>(id) as LinearLayout?)?.children?.map { (it as TextView).text.toString() }?.toList().orEmpty()
    private fun ActivityMain.at(destination: Int) = navController.currentDestination?.id == destination

    private fun ActivityMain.pickDate(date: LocalDate) {
        click(R.id.date)
        // DatePicker months count from zero, so monthValue - 1 is needed: March (3) becomes 2.
        findViewById<DatePicker>(R.id.date_picker).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        click(R.id.done)
    }

    @Test
    fun contributionIsPreviewedSubmittedAndListedFirst() = launch {
        openAction("Details")
        // Looks the id up inside content_container to reach that screen's own details action.
        findViewById<View>(R.id.content_container).findViewById<View>(R.id.details_action).performClick()
        // The source account label appearing shows that the form's data has arrived.
        backend.idleUntil { text(R.id.bank_account) == "From: Everyday checking" }
        type(R.id.amount, "125.5")
        pickDate(LocalDate.now())
        click(R.id.next)
        // The typed "125.5" is expected in the summary formatted as $125.50.
        assertTrue(text(R.id.summary).startsWith("$125.50 to "))
        click(R.id.action)
        backend.idleUntil { at(R.id.contribution_confirmation_fragment) }
        // single checks that exactly one row with flexKey 5001 and this amount was saved.
        val row = backend.store.find("contributions", "flexKey" to 5001L, "amount" to 125.5).single()
        assertEquals(LocalDate.now().toString(), row["contributionDate"])
        click(R.id.action)
        openAction("Contributions")
        // The new contribution makes three rows, and the test expects it first and Pending.
        backend.idleUntil { rows(R.id.contributions).size == 3 }
        assertTrue(rows(R.id.contributions).first().endsWith(": $125.50, Pending"))
    }

    @Test
    fun datesOutsideTheAllowedRangeAndServerErrorsAreShown() = launch { hsa ->
        navController.navigate(R.id.make_contribution_graph, ContributionClickTarget(hsa).toBundle())
        backend.idleUntil { text(R.id.bank_account) == "From: Everyday checking" }
        val yesterday = LocalDate.now().minusDays(1)
        pickDate(yesterday)
        click(R.id.next)
        assertTrue(dialogText()!!.startsWith("Choose a date between"))
        // The same past date under the prior-year choice is expected to fail with a different
        // message.
        click(R.id.prior_year)
        click(R.id.next)
        assertTrue(dialogText()!!.startsWith("A prior year contribution can't be made on"))
        val viewModel = (supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as
            com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment).viewModel
        // The range now..yesterday starts after it ends, so it is empty. That leaves no open dates
        // for the current year, which is the message expected next.
        viewModel.accountDateBounds = com.dorroVel.fismobile.repository.model.contributions.ContributionDateBounds(
            viewModel.dateBounds!!.earliestContributionDate, LocalDate.now()..yesterday, null)
        click(R.id.current_year)
        click(R.id.next)
        assertEquals("No contribution dates are open for this year", dialogText())
        pickDate(LocalDate.now())
        // With the override cleared before Next, today passes and the summary shows.
        viewModel.accountDateBounds = null
        click(R.id.next)
        // No amount still reaches the summary as $0.00; the refusal only comes after submitting.
        assertTrue(text(R.id.summary).startsWith("$0.00 to ")) // no amount typed
        click(R.id.action)
        backend.idleUntil { dialogText() == "Enter an amount above zero" }
    }

    /**
     * The bank name and routing numbers are fixed, while callers pass both account numbers so that
     * a mismatch can be tried. The form is then submitted.
     */
    private fun ActivityMain.fillBankAccount(nickname: String, accountNumber: String, confirmAccountNumber: String) {
        type(R.id.nickname, nickname)
        type(R.id.bank_name, "Bank Two")
        type(R.id.account_number, accountNumber)
        type(R.id.confirm_account_number, confirmAccountNumber)
        type(R.id.routing_number, "071000013")
        type(R.id.confirm_routing_number, "071000013")
        click(R.id.submit)
    }

    private fun ActivityMain.openBankAccount(index: Int) {
        findViewById<LinearLayout>(R.id.bank_accounts).getChildAt(index).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * zip stops at the shorter list, so at most three amounts are typed.
     */
    private fun ActivityMain.typeDeposits(deposits: List<*>) =
        listOf(R.id.first_amount, R.id.second_amount, R.id.third_amount).zip(deposits).forEach { (id, amount) -> type(id, amount.toString()) }

    @Test
    fun bankAccountIsLinkedConfirmedAndDeleted() = launch {
        openAction("Contributions")
        // The seed has one linked account, shown by nickname, bank and last four digits.
        backend.idleUntil { rows(R.id.bank_accounts) == listOf("Everyday checking (First Bank ••6789)") }
        click(R.id.add_account)
        backend.idleUntil { text(R.id.linked_account).startsWith("Linked to ") }
        click(R.id.savings)
        fillBankAccount("Rainy day", "555000111", "555000111")
        backend.idleUntil { rows(R.id.bank_accounts).size == 2 }
        val row = backend.store.find("hsaBankAccounts", "bankAcctNickName" to "Rainy day").single()
        // Joins three stored fields into one string and expects "PP-HSA", 2 and 1.
        assertEquals("PP-HSA 2 1", listOf("dataPartnerId", "bankAcctTypeCdeEnumeration", "bankAccountStatusCdeEnumeration").joinToString(" ") { row[it].toString() })
        openBankAccount(1)
        // Types back the deposit amounts that the server stored on the row.
        typeDeposits(row["microDeposits"] as List<*>)
        click(R.id.validate)
        backend.idleUntil { at(R.id.account_menu_fragment) && loaded() }
        // Rereads the row object fetched before validation, so the server is expected to update it
        // in place.
        assertEquals(2L, row["bankAccountStatusCdeEnumeration"])
        openBankAccount(1)
        assertEquals(View.GONE, findViewById<View>(R.id.validation).visibility)
        click(R.id.delete)
        // Deleting is expected to drop the list back to one row and remove the stored row.
        backend.idleUntil { rows(R.id.bank_accounts).size == 1 }
        assertTrue(backend.store.find("hsaBankAccounts", "bankAcctNickName" to "Rainy day").isEmpty())
    }

    @Test
    fun externalAccountIsAddedFromTheProfileAndConfirmed() = launch {
        click(R.id.profile_button)
        backend.idleUntil { findViewById<LinearLayout>(R.id.hsa_accounts_list).childCount == 1 }
        click(R.id.hsa_accounts_list)
        backend.idleUntil { rows(R.id.bank_accounts).size == 1 }
        click(R.id.add_account)
        // Opened from the profile, the add form hides the linked-account line.
        backend.idleUntil { findViewById<View>(R.id.linked_account).visibility == View.GONE }
        fillBankAccount("Travel", "555000111", "555000112")
        // Mismatched account numbers stop at a dialog, so the form is filled again with matching
        // numbers.
        assertEquals("The account numbers don't match", dialogText())
        fillBankAccount("Travel", "555000111", "555000111")
        backend.idleUntil { rows(R.id.bank_accounts).size == 2 }
        val row = backend.store.find("hsaBankAccounts", "bankAcctNickName" to "Travel").single()
        openBankAccount(1)
        typeDeposits(listOf(9, 9, 9))
        click(R.id.validate)
        backend.idleUntil { dialogText() == "The amounts do not match the deposits" }
        typeDeposits(row["microDeposits"] as List<*>)
        click(R.id.validate)
        // After the confirmation the app returns to the account list, which reloads; loaded()
        // waits until no spinner dialog shows.
        backend.idleUntil { at(R.id.contributions_account_fragment) && loaded() } // the list reloaded after the confirmation
        openBankAccount(1)
        assertTrue(text(R.id.details).endsWith(", Confirmed"))
        // The first back press leaves the details and the second leaves the list, returning to the
        // profile.
        repeat(2) { onBackPressedDispatcher.onBackPressed(); ShadowLooper.idleMainLooper() } // details, then the list
        backend.idleUntil { at(R.id.profile_fragment) && rows(R.id.hsa_accounts_list).size == 2 }
        // Shows the nickname with the last four digits of 555000111.
        assertEquals("Travel ending in 0111", rows(R.id.hsa_accounts_list)[1])
    }
}
