/*
 * Checks two rules against the stub backend that BackendRule provides. The first is how the
 * add-mobile loader prefills a phone number from the stored employee row. The second is how the
 * notification center's load-body and delete actions fail while leaving the shown message list
 * unchanged. The first test edits the same employee map between calls to one loader. The second
 * seeds the view model with messages from the communications provider before it runs any action.
 */
package app.opportunity

import app.employee.CommunicationsProvider
import app.viewmodel.notification.DeleteMessageAction
import app.viewmodel.notification.LoadMessageBodyAction
import app.viewmodel.notification.NotificationCenterViewModel
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpportunityRulesTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun phonePrefillFallsBackToThePhoneAndDropsOnlyALeadingOneOfLongNumbers() = runBlocking {
        val user = backend.signIn()
        val employee = backend.store.find("employees", "employeeId" to user.employeeId).single()
        val load = AddMobileLoadPhoneLambda(AddMobilePhoneViewModel(backend.get(), backend.get()))
        // Writes both fields on the live stored employee map and then reruns the same loader, so
        // each call sees only the latest pair.
        fun prefill(mobile: String, phone: String): String {
            employee["MobileNumber"] = mobile
            employee["Phone"] = phone
            return runBlocking { load(user, this) }
        }
        // When the mobile is empty, "13125550101" falls back from the phone and loses its leading
        // one. "23125550111" keeps its leading 2. A non-empty mobile wins over a phone of "1".
        assertEquals(listOf("3125550101", "3125550101", "", "3125550111", "23125550111"),
            listOf(prefill("", "13125550101"), prefill("", "3125550101"), prefill("", ""), prefill("3125550111", "1"), prefill("23125550111", "")))
    }

    @Test
    fun messageActionsFailOnAStaleVersionOrAGoneMessageAndKeepTheList() = runBlocking {
        val user = backend.signIn()
        val viewModel = NotificationCenterViewModel(backend.get(), backend.get(), backend.get())
        val provider = backend.get<CommunicationsProvider>()
        val messages = provider.getCommunications(user.tpaId, user.employerId, user.employeeId, false, false)
        // The actions work on this list, so it has to be seeded before any of them runs.
        viewModel.messages.value = NotificationCenterViewModel.Content(messages, emptyList())
        // Only the version differs from the real message, so the body lookup fails on the version.
        val stale = messages[0].copy(communicationVersion = "2")
        assertEquals("Message version not found",
            (runCatching { LoadMessageBodyAction(viewModel, stale).run(user) }.exceptionOrNull() as ApiException).errorResponse?.description)
        DeleteMessageAction(viewModel, messages[1]).run(user)
        assertEquals(listOf("C1"), viewModel.messages.value!!.items.map { it.communicationRequestKey })
        // Deleting the same message a second time fails because it is already gone, and the list
        // keeps its one remaining item.
        val gone = runCatching { DeleteMessageAction(viewModel, messages[1]).run(user) }.exceptionOrNull() as ApiException
        assertEquals("Message not found", gone.errorResponse?.description)
        assertEquals(1, viewModel.messages.value!!.items.size)
    }
}
