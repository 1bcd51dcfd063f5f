/*
 * Robolectric tests of the balance-due repayment flow for jsmith, who owes $25.00 for one card
 * purchase. home signs in, launches ActivityMain and waits until home shows that balance. openPay
 * opens the pay screen and waits for the matched bank account, and confirmAndSubmit accepts the
 * confirmation dialog, waits for the preview texts, submits and waits for the success screen.
 * Results are checked on screen and on transaction T5 in the server's store.
 */
package norvelio

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RepaymentTest {
    @get:Rule
    val backend = BackendRule()

    /** jsmith (NorveLio flag on, a $25 card purchase to repay) on home; [block] runs once the balance due shows. */
    private fun home(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.text(R.id.balance_due).contains("$25.00") }
            it.block()
        }
    }

    /** From home's alert to the pay screen, loaded with the matched bank account. */
    private fun ActivityMain.openPay() {
        click(R.id.pay)
        // The matched account line showing means the pay screen's data has arrived.
        backend.idleUntil { text(R.id.bank_account) == "From First Bank ending in 6789" }
    }

    /** Confirms the payment dialog, submits the preview once its texts are in, and waits for the success screen. */
    private fun ActivityMain.confirmAndSubmit(amount: String) {
        assertEquals("Pay $amount from First Bank?", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both preview texts arrive from the server; waiting for both keeps the submit from going
        // out before they show.
        backend.idleUntil { text(R.id.confirmation_text).isNotEmpty() && text(R.id.auth_text).isNotEmpty() }
        assertEquals("I authorize a one-time debit of $amount from my account at First Bank to repay my card purchases.", text(R.id.auth_text))
        click(R.id.action)
        backend.idleUntil { destination == R.id.repayment_success }
    }

    private fun ActivityMain.click(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }
    /**
     * A missing view reads as empty, so polling can start before the view exists.
     */
    private fun ActivityMain.text(id: Int) = findViewById<TextView>(id)?.text?.toString().orEmpty()
    private fun purchase() = backend.store.find("transactions", "transactionId" to "T5").single()

    @Test
    fun balanceDueShowsOnHomeWithTheFlagAndOpensTheProfile() = home {
        assertEquals(View.VISIBLE, findViewById<View>(R.id.balance_due_alert).visibility)
        assertEquals("You owe $25.00 for card purchases that were not eligible.", text(R.id.balance_due))
        click(R.id.update_bank_account)
        assertEquals(R.id.profile_fragment, destination)
    }

    @Test
    fun payingAPartLowersTheBalanceThenHome() = home {
        openPay()
        findViewById<EditText>(R.id.amount).setText("10")
        click(R.id.pay_part)
        confirmAndSubmit("$10.00")
        assertEquals("Your payment was submitted. Balance left: $15.00.", text(R.id.summary))
        // The partial payment is recorded as 10.0 repaid on T5.
        assertEquals(10.0, purchase()["repaid"])
        click(R.id.action)
        assertEquals(R.id.home_fragment, destination)
        // Back on home, the balance reloads to 25.00 - 10.00 = 15.00.
        backend.idleUntil { text(R.id.balance_due).contains("$15.00") }
    }

    @Test
    fun payingOneTransactionNeedsOneChosen() = home {
        openPay()
        click(R.id.pay_transaction)
        // With no transaction chosen, the pay-one-transaction tap stops at the validation dialog.
        assertEquals("Enter an amount greater than zero and no more than the balance due, from a bank account on file.", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // single throws unless exactly one radio row starts with this text.
        findViewById<RadioGroup>(R.id.transactions).children.single { (it as TextView).text.startsWith("Ineligible card purchase") }.performClick()
        click(R.id.pay_transaction)
        confirmAndSubmit("$25.00")
        // Paying the whole transaction marks T5 Repaid and leaves 0.00.
        assertEquals("Repaid", purchase()["status"])
        assertEquals("Your payment was submitted. Balance left: $0.00.", text(R.id.summary))
    }

    @Test
    fun fullPaymentAsksFirstAndAPartOverTheBalanceIsRefused() = home {
        openPay()
        click(R.id.pay_full)
        assertEquals("Pay $25.00 from First Bank?", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.repayment_pay_fragment, destination)
        findViewById<EditText>(R.id.amount).setText("25.01")
        // 25.01 is over the 25.00 balance, so the same validation dialog shows instead of a
        // confirmation.
        click(R.id.pay_part)
        assertEquals("Enter an amount greater than zero and no more than the balance due, from a bank account on file.", dialogText())
    }
}
