/*
 * Checks repayment rules without screens. Each test edits the server store's users or employees
 * rows before signing jsmith in, then gets NorveLioViewModel from Koin and calls its loaders
 * directly under runBlocking.
 */
package norvelio

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repayment.SubmitPayment

@RunWith(RobolectricTestRunner::class)
class RepaymentRulesTest {
    @get:Rule
    val backend = BackendRule()

    private fun viewModel() = backend.get<NorveLioViewModel>()

    @Test
    fun withoutTheFlagNoBalanceIsLoaded() {
        // Removes the NorveLio flag from the stored features list in place, before sign-in reads
        // it.
        backend.store.find("users", "username" to "jsmith").single().compute("features") { _, it -> (it as List<*>) - "NorveLio" }
        val user = backend.signIn()
        val viewModel = viewModel()
        // Without the flag the alert loader gives null and balanceDue stays 0.
        assertNull(runBlocking { LoadBalanceAlertCoroutine(viewModel)(user) })
        assertEquals(0.0, viewModel.balanceDue, 0.0)
    }

    @Test
    fun theBankAccountMustMatchTheEmployeesByNameAndNumber() {
        // With an employee account number that differs, the loaded form is expected to carry no
        // matched account, so the payment is invalid.
        backend.store.find("employees", "employeeId" to "E1001").single()["BankAccountNumber"] = "000123456780"
        val user = backend.signIn()
        val viewModel = viewModel()
        val form = runBlocking { LoadPayFormDataCoroutine(viewModel)(user) }
        assertNull(form.bankAccount)
        assertTrue(form.text!!.startsWith("To avoid paying twice, pay no more than $25.00"))
        assertTrue(!viewModel.payment.isValid())
    }

    @Test
    fun theBackendRefusesMoreThanTheBalanceAndKeepsIt() {
        backend.store.find("users", "username" to "jsmith").single().compute("features") { _, it -> (it as List<*>) + "NorveLio" }
        val user = backend.signIn()
        val viewModel = viewModel()
        runBlocking { LoadBalanceAlertCoroutine(viewModel)(user); LoadPayFormDataCoroutine(viewModel)(user) }
        // Keeps the loaded bank account and raises only the amount, to 100 against a 25.00
        // balance.
        viewModel.payment = NorveLioViewModel.Payment(100.0).apply { bankAccount = viewModel.payment.bankAccount }
        val error = runCatching { runBlocking { SubmitPayment(viewModel)(user) } }.exceptionOrNull()
        assertEquals("The amount must be more than zero and no more than the balance due", (error as ApiException).errorResponse?.description)
        // The refusal should leave the balance at 25 and no repayment row.
        assertEquals(25.0, viewModel.balanceDue, 0.0)
        assertTrue(backend.store.find("repayments").isEmpty())
    }
}
