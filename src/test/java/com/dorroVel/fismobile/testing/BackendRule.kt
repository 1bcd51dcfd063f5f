package com.dorroVel.fismobile.testing

import app.repository.AuthRepository
import backend.Backend
import com.dorroVel.fismobile.di.ApiSettings
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the stubs/ backend (fresh store from the seed) on a free loopback port and points the
 * app's client at it; stops both and Koin after the test. In a Robolectric test:
 *
 *     @get:Rule val backend = BackendRule()
 *     val user = backend.signIn()                       // jsmith; the session is set
 *     val provider = backend.get<EmployeeProvider>()    // from the app's Koin modules
 *     runBlocking { provider.employee(...) }
 *     backend.store.find("employees", "employeeId" to user.employeeId)  // the server's data
 */
class BackendRule : ExternalResource() {
    /**
     * Set in before(), so any use from a field initializer of the test class would throw.
     */
    lateinit var server: Backend
    val store get() = server.store

    override fun before() {
        server = Backend().start()
        // The app's client takes its base URL from this property, which after() clears so the next
        // test gets its own server's port.
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.url)
    }

    override fun after() {
        // Koin is stopped first, so the next test's app start can start it again instead of
        // finding this test's objects in GlobalContext.
        stopKoin()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Signs a seed user in through the app's AuthRepository, which keeps the session. */
    fun signIn(username: String = "jsmith", password: String = "Passw0rd!"): UserInfo =
        runBlocking { get<AuthRepository>().login(username, password) }

    /** Runs the main looper until [done] holds: the app's calls get their answers on other threads. */
    fun idleUntil(done: () -> Boolean) {
        // Waits 20 seconds at most, checking every 10 ms. The looper runs before each check so
        // answers posted to the main thread are applied.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting for the app")
    }

    /** An object from the app's Koin modules. */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()
}
