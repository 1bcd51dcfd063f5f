/*
 * Checks that CompositeLogger holds a single LoggingHandler recording each logged event when the
 * options' boolean is true, and no handlers when it is false.
 */
package app.steps

import androidx.test.core.app.ApplicationProvider
import events.LogEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompositeLoggerTest {
    @Test
    fun firelogOptionDecidesWhetherEventsReachTheFirelogLogger() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val logger = CompositeLogger(context, MlKitLoggingOptionsImpl("barcode", true, 7))
        val event = LogEvent()
        logger.log(event)
        // The handler records the same event instance that was logged.
        assertEquals(listOf(event), (logger.handlers.single() as LoggingHandler).events)
        assertTrue(CompositeLogger(context, MlKitLoggingOptionsImpl("barcode", false, 7)).handlers.isEmpty())
    }
}
