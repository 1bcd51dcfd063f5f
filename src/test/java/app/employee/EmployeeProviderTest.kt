/*
 * Checks three things about EmployeeProvider. An email written through it is read back with the
 * rest of the profile untouched. The contact phone comes from the employer's stored record. An
 * unknown employee fails with an ApiException carrying the server's description.
 */
package app.employee

import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmployeeProviderTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun updatedEmailIsReadBack() = runBlocking {
        val u = backend.signIn()
        val provider = backend.get<EmployeeProvider>()
        provider.updateEmployeeEmail(u.pan, u.tpaId, u.employerId, u.employeeId, "new@mail.example", true)
        val profile = provider.employee(u.tpaId, u.employerId, u.employeeId, true)
        assertEquals("new@mail.example", profile.email)
        assertEquals("Smith", profile.lastName)
        val employer = backend.store.find("employers", "employerId" to u.employerId).single()
        // The phone is compared with the store rather than a literal, so the check follows
        // whatever the employer record holds.
        assertEquals(employer["contactPhone"], provider.employeeContact(u.tpaId, u.employerId, u.employeeId).telePhone)
    }

    @Test
    fun unknownEmployeeFailsWithTheServersDescription() {
        // There is no signIn here, so the lookup fails on the unknown id alone.
        val error = runCatching { runBlocking { backend.get<EmployeeProvider>().employee("TPA1", "ACME", "E404", true) } }
            .exceptionOrNull() as ApiException
        assertEquals("Employee not found", error.errorResponse?.description)
    }
}
