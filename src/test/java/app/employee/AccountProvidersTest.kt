/*
 * Runs the account and dependent providers end to end against the backend that BackendRule
 * provides. The first test links a bank account to the current HSA and fails one validation with
 * wrong amounts. It then reads the real deposits back from the store and validates with them. The
 * second test adds a dependent, checks the dependent count, links accounts and finds a card in the
 * dependent's name. Both tests sign in first, and every call carries that user's ids.
 */
package app.employee

import app.accounts.AccountsRepository
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.api.model.ApiAddDependentRequest
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountValidationRequest
import com.dorroVel.fismobile.repository.model.account.toApiExternalBankAccountValidationRequest
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountProvidersTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun linkedHsaAccountIsConfirmedByItsDeposits() = runBlocking {
        val u = backend.signIn()
        // single fails the test unless exactly one account is both HSA and current.
        val hsa = backend.get<AccountsRepository>().getAccounts(u).single { it.isHSA && it.isCurrent }
        val provider = backend.get<ParticipantHsaProvider>()
        // The HSA must have exactly one data partner, and it must be the account's product
        // partner.
        val partner = provider.getDataPartners(u.tpaId, u.employerId, u.employeeId).single().dataPartnerId
        assertEquals(hsa.productPartnerId, partner)
        val info = ExternalBankAccountInfo(null, 2, null, "555000111", "071000013", "Savings", "Bank Two", null, null, u.tpaId)
        // The returned key ties the later validations and the stored deposit record to this link.
        val key = provider.addLinkedAccount(u.pan, u.tpaId, u.employerId, u.employeeId, partner, info).extBankAcctKey
        // The two validation attempts share this helper. amounts must hold at least three values.
        fun validate(amounts: List<Double>) = runBlocking {
            provider.apiGateway.validateAccount(u.pan, u.tpaId, u.employerId, u.employeeId,
                ExternalBankAccountValidationRequest(amounts[0], amounts[1], amounts[2], partner, key, u.tpaId).toApiExternalBankAccountValidationRequest())
        }
        // Wrong amounts must fail with the server's own description. The cast fails the test if
        // nothing is thrown.
        val error = runCatching { validate(listOf(9.0, 9.0, 9.0)) }.exceptionOrNull() as ApiException
        assertEquals("The amounts do not match the deposits", error.errorResponse?.description)
        // Reads the deposits the backend generated for this link, looked up by its key.
        val deposits = backend.store.find("hsaBankAccounts", "extBankAcctKey" to key).single()["microDeposits"] as List<*>
        // reversed() checks that the match does not depend on the order the amounts are given. The
        // resulting status is expected to be 2.
        assertEquals(2, validate(deposits.map { (it as Number).toDouble() }.reversed()).bankAccountStatusCdeEnumeration)
        // The new account must appear beside the one already present. Sorting makes the check
        // independent of order.
        assertEquals(listOf("Savings", "Everyday checking").sorted(),
            provider.getBankAccounts(u.tpaId, u.employerId, u.employeeId, partner).map { it.nickname }.sorted())
    }

    @Test
    fun newDependentGetsACard() = runBlocking {
        val u = backend.signIn("mgarcia", "Secret#22")
        // The dependent id in the request must match the one passed to addDependent.
        val request = ApiAddDependentRequest(null, null, "2015-05-05", null, "MGARCIAD0002", null, "Ana", null, false, 2,
            "Garcia", null, null, 2, null, null, null, null, null, null, null, "US", null)
        backend.get<DependentsProvider>().serviceGateway.addDependent(u.pan, u.tpaId, u.employerId, u.employeeId, "MGARCIAD0002", request)
        // A count of two means one dependent existed before the add.
        assertEquals(2, backend.get<DependentsProvider>().dependents(u.tpaId, u.employerId, u.employeeId).size)
        val cards = backend.get<CardsProvider>()
        // The new dependent only gets a card after this link call.
        cards.linkDependentAccounts(u.pan, u.tpaId, u.employerId, u.employeeId, "MGARCIAD0002")
        assertEquals("Ana Garcia", cards.cards(u.tpaId, u.employerId, u.employeeId).single { it.dependentId == "MGARCIAD0002" }.cardHolder)
    }
}
