/*
 * Reads account activity, claim lines, recurring payments, contributions and repayment data from
 * BackendRule's store for the signed-in user, and checks the seeded values. It also checks that
 * asking for the claim lines of a transaction with no claim fails with the server's description.
 */
package app.employee

import app.accounts.AccountsRepository
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityProvidersTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun accountActivityComesFromTheStore() = runBlocking {
        val u = backend.signIn()
        val fsa = backend.get<AccountsRepository>().getAccounts(u).single { it.accountType == "FSA" }
        val transactions = backend.get<TransactionsProvider>()
        // The types are compared as a set, so their order and repeats do not matter.
        assertEquals(setOf(TransactionType.CLAIM, TransactionType.CARD), transactions.getTransactions(u, fsa).map { it.transactionType }.toSet())
        // amount!! fails the test if any line has no amount. The delta allows for floating-point
        // rounding.
        assertEquals(85.0, transactions.fxClaimLines(u.tpaId, u.employerId, u.employeeId, "T3").sumOf { it.amount!! }, 0.001)
        assertEquals(listOf("R1"), transactions.futureRecurringPayments(u.tpaId, u.employerId, u.employeeId).map { it.paymentId })
        // Unlike the FSA lookup, this matches an HSA of any status, and it fails if there is more
        // than one.
        val hsa = backend.get<AccountsRepository>().getAccounts(u).single { it.isHSA }
        assertEquals(600.0, backend.get<ContributionsProvider>().contributions(u.tpaId, u.employerId, u.employeeId, hsa.flexKey).sumOf { it.amount!! }, 0.001)
        val repayment = backend.get<RepaymentProvider>()
        assertEquals(25.0, repayment.balanceAlert(u.tpaId, u.employerId, u.employeeId).balanceDue, 0.001)
        assertEquals("7001", repayment.bankAccounts(u.tpaId, u.employerId, u.employeeId).single().bankAccountKey)
        // The cast fails the test if no ApiException is thrown.
        val error = runCatching { transactions.fxClaimLines(u.tpaId, u.employerId, u.employeeId, "T1") }.exceptionOrNull() as ApiException
        assertEquals("Claim not found", error.errorResponse?.description)
    }
}
