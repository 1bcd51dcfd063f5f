/*
 * Records, in order, what a LoadableRequest reports to an observer for one success and two
 * failures. The owner is held in RESUMED so the observer is active. Idling the main looper runs
 * all three MainScope launches before the assertion.
 */
package app.loading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dorroVel.fismobile.testing.BackendRule
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoadableRequestTest {
    @get:Rule val backend = BackendRule()

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Each callback appends one entry: the value, "loading", "loaded", or the error's message.
     */
    private fun <T> record(request: LoadableRequest<T>) = mutableListOf<Any?>().also { seen ->
        request.observe(owner, { seen += it }, { seen += "loading" }, { seen += "loaded" }, { seen += it.message })
    }

    @Test
    fun loadsForTheSignedInUserAndReportsFailures() {
        val user = backend.signIn()
        val request = LoadableRequest<String>()
        val seen = record(request)
        // The block receives the signed-in user's info, so the value is that user's employee id.
        request.launchWithUser(MainScope()) { info, _ -> info.employeeId }
        request.loadInScope(MainScope()) { throw IllegalStateException("Server down") }
        request.loadInScope(MainScope()) { throw IllegalStateException(" ") }
        ShadowLooper.idleMainLooper()
        // Each launch reports loading and then loaded, and a failure adds its message after them.
        // The blank message comes through as null.
        assertEquals(listOf("loading", "loaded", user.employeeId, "loading", "loaded", "Server down", "loading", "loaded", null), seen)
    }
}
