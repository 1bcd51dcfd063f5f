package app.employee

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.registration.SearchEmployeeParams
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationProviderTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun employeeIsFoundAndTheEmailConfirmedWithItsCode() = runBlocking {
        val registration = backend.get<RegistrationProvider>()
        assertEquals(listOf("Globex Corporation"), registration.employers("glob").map { it.name })
        val found = registration.searchEmployee(SearchEmployeeParams(null, "garcia", "1975-09-30", "TPA1", "GLOBEX"))
        assertEquals("E2001", found?.employeeId)
        assertNull(registration.searchEmployee_v14_1(SearchEmployeeParams("Maria", "Garcia", "1975-09-30", "TPA1", "GLOBEX", zipCode = "10001")))
        val sent = registration.sendCodeEmail("GLOBEX", "P1", "Maria", "Garcia", "maria@mail.example", "E2001", null, "en")
        val code = backend.store.find("verificationCodes", "transactionId" to sent.transactionId).single()["code"].toString()
        val wrong = runCatching { registration.validateCodeEmail("g", "000000", "GLOBEX", "P1", "maria", "en") }.exceptionOrNull() as ApiException
        assertEquals("Invalid verification code", wrong.errorResponse?.description)
        assertTrue(registration.validateCodeEmail("g", code, "GLOBEX", "P1", "maria", "en").isValid)
    }
}
