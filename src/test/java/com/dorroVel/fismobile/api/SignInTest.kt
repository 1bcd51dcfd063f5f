/*
 * Checks sign-in through AuthRepository and UserSession. A good login stores the returned user in
 * the session. A wrong password throws an ApiException carrying the server's code and description,
 * and leaves the token unset.
 */
package com.dorroVel.fismobile.api

import app.repository.AuthRepository
import app.repository.UserSession
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun signInKeepsTheSession() {
        val user = backend.signIn("mgarcia", "Secret#22")
        assertEquals("GLOBEX", user.employerId)
        assertEquals(user, backend.get<UserSession>().userInfo)
    }

    @Test
    fun wrongPasswordFailsWithTheServersDescription() {
        // runBlocking rethrows the login's exception and runCatching captures it; the cast fails
        // the test if no ApiException was thrown.
        val error = runCatching { runBlocking { backend.get<AuthRepository>().login("jsmith", "nope") } }
            .exceptionOrNull() as ApiException
        assertEquals(401, error.errorResponse?.code)
        assertEquals("Invalid username or password", error.errorResponse?.description)
        assertNull(backend.get<UserSession>().token)
    }
}
