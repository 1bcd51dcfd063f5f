/*
 * Drives notification, statement, tax form, expense, communication, product and FAQ calls against
 * BackendRule's data. The first test writes and then reads back. A saved phone shows as
 * registered, a delete empties the list, and a second delete fails. Delivery options set through
 * each holder's gateway come back from its service. The second test checks what the expense,
 * communication, product and FAQ lookups return after filtering.
 */
package app.employee

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.expense.EligibleExpenseStatus
import com.dorroVel.fismobile.repository.model.notification.MobilePhoneStatus
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.await
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class InfoProvidersTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun phonesMessagesAndDeliveryOptionsFollowTheWrites() = runBlocking {
        val u = backend.signIn("mgarcia", "Secret#22")
        val notifications = backend.get<NotificationsProvider>()
        // The list must have held no phone for this user before, since single below requires
        // exactly one.
        notifications.apiGateway.saveMobilePhoneNumber(u.pan, u.tpaId, u.employerId, u.employeeId, "4155550999")
        assertEquals(MobilePhoneStatus.REGISTERED, notifications.getMobilePhoneNumbers(u.tpaId, u.employerId, u.employeeId).single().status)
        notifications.apiGateway.deleteMobilePhoneNumber(u.pan, u.tpaId, u.employerId, u.employeeId, "4155550999")
        assertEquals(0, notifications.getMobilePhoneNumbers(u.tpaId, u.employerId, u.employeeId).size)
        // Deleting the same number a second time must fail with the server's description.
        val error = runCatching { notifications.apiGateway.deleteMobilePhoneNumber(u.pan, u.tpaId, u.employerId, u.employeeId, "4155550999") }
        assertEquals("Phone number not found", (error.exceptionOrNull() as ApiException).errorResponse?.description)
        val statements = backend.get<HsaStatementsHolder>()
        // await suspends until the write finishes, so the read that follows sees it.
        statements.gateway.updateStatementsDeliveryOption(u.pan, u.tpaId, u.employerId, u.employeeId, "HSA-2001", "Electronic").await()
        assertEquals("Electronic", statements.service.statementsDeliveryOption(u.tpaId, u.employerId, u.employeeId, "HSA-2001"))
        val taxForms = backend.get<HsaTaxFormsHolder>()
        taxForms.gateway.updateTaxFormsDeliveryOption(u.pan, u.tpaId, u.employerId, u.employeeId, "HSA-2001", 2).await()
        // The option is written as the number 2 but read back as the text "2".
        assertEquals("2", taxForms.service.taxFormsDeliveryOption(u.tpaId, u.employerId, u.employeeId, "HSA-2001"))
    }

    @Test
    fun expensesMessagesAndProductsAreFiltered() = runBlocking {
        val u = backend.signIn()
        val expenses = backend.get<ExpenseProvider>().listEligibleExpenses("jsmith", "", "", "",
            GregorianCalendar(2024, 1, 1).time, null)
        // Exactly these two statuses must come back, in this order.
        assertEquals(listOf(EligibleExpenseStatus.ELIGIBLE_WITH_LMN, EligibleExpenseStatus.INELIGIBLE), expenses.map { it.eligibleExpenseStatus })
        assertEquals(listOf("C1"), backend.get<CommunicationsProvider>().getCommunications(u.tpaId, u.employerId, u.employeeId, true, false)
            .map { it.communicationRequestKey })
        // The lookup returns the raw text. Splitting it into a code and a text happens in
        // ProductLookupCoroutine.
        assertEquals("5 - Not eligible: personal care", backend.get<ProductServiceHolder>().service.lookup(u.tpaId, u.employerId, u.employeeId, "036000291452"))
        // The FAQ is selected only by tpaId and language.
        assertEquals(2, backend.get<FaqProvider>().faq(u.tpaId, "en").size)
    }
}
