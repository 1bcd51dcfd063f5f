/*
 * Tests the helpers in TypeUtils and AppHelpers. These cover executors, list and set builders,
 * index checks with their messages, a Koin scope tied to an activity's life, a Gson map
 * constructor, and Firebase component factories. Each test works alone and asserts observable
 * results: which thread ran, which exception message appears, and which instances are shared.
 */
package app.types

import android.os.Looper
import androidx.activity.ComponentActivity
import app.types.TypeUtils.getActivityScope
import app.util.AppHelpers
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.Dependency
import com.google.gson.internal.LinkedTreeMap
import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.CloseGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TypeUtilsTest {
    @Test
    fun executorsRunOnTheirThreads() {
        val ran = mutableListOf<Thread>()
        // The main-thread executor posts to the main looper, so nothing runs until the looper is
        // idled.
        TypeUtils.mainThreadExecutor().execute { ran += Thread.currentThread() }
        assertTrue(ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The default executor runs the task at once on the calling thread, so both entries are
        // the test thread.
        TypeUtils.defaultExecutor().execute { ran += Thread.currentThread() }
        assertEquals(listOf(Thread.currentThread(), Thread.currentThread()), ran)
        val latch = CountDownLatch(1)
        // The latch counts down only when the worker runs off the test thread; the wait gives up
        // after five seconds.
        TypeUtils.workerExecutor().execute { if (Thread.currentThread() != ran[0]) latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // The worker executor is one shared instance.
        assertSame(TypeUtils.workerExecutor(), TypeUtils.workerExecutor())
    }

    @Test
    fun listAndSetHelpers() {
        assertEquals(listOf("a"), TypeUtils.listOfNotNull("a"))
        assertEquals(emptyList<String>(), TypeUtils.listOfNotNull<String>(null))
        assertEquals(listOf(1, 2), TypeUtils.listOfElements(1, 2))
        // Duplicates collapse, so 1, 2, 1 gives a set of two elements.
        assertEquals(setOf(1, 2), TypeUtils.setOfElements(1, 2, 1))
        assertEquals(listOf(3), TypeUtils.optimizeReadOnlyList(arrayListOf(3)))
    }

    @Test
    fun indexChecksNameTheBadIndex() {
        // An element index must be below the size, while a position index may equal it, so 2 of 3
        // and 3 of 3 both pass.
        TypeUtils.checkElementIndex(2, 3)
        TypeUtils.checkPositionIndex(3, 3)
        fun message(check: () -> Unit) = try { check(); null } catch (e: IndexOutOfBoundsException) { e.message }
        assertEquals("index (3) must be less than size (3)", message { TypeUtils.checkElementIndex(3, 3) })
        assertEquals("index (-1) must not be negative", message { TypeUtils.checkPositionIndex(-1, 3) })
        assertEquals("end index (4) must not be greater than size (3)", message { TypeUtils.checkPositionIndexes(1, 4, 3) })
        // Start 2 and end 1 fail on their order, even though both are within the size.
        assertEquals("end index (1) must not be less than start index (2)", message { TypeUtils.checkPositionIndexes(2, 1, 3) })
    }

    @Test
    fun activityScopeLivesWithTheActivity() {
        // Each activity scope holds one StringBuilder.
        val scoped = module { scope<ComponentActivity> { scoped { StringBuilder() } } }
        loadKoinModules(scoped)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val scope = controller.get().getActivityScope()
        // Repeated lookups on the same activity return the same scope and the same scoped
        // instance.
        assertSame(scope, controller.get().getActivityScope())
        assertSame(scope.get<StringBuilder>(), scope.get<StringBuilder>())
        controller.destroy()
        // Destroying the activity closes its scope.
        assertTrue(scope.closed)
    }

    @Test
    fun gsonConstructorAndComponentFactories() {
        // Each call builds a new LinkedTreeMap.
        assertTrue(TypeUtils.construct() is LinkedTreeMap<*, *>)
        assertNotSame(TypeUtils.construct(), TypeUtils.construct())
        // The executor runs tasks inline, and the CloseGuard factory depends on the Cleaner
        // component.
        val runtime = ComponentRuntime.builder { it.run() }
            .addComponent(Component.builder(Cleaner::class.java).factory { AppHelpers.create(it) as Cleaner }.build())
            .addComponent(Component.builder(CloseGuard.Factory::class.java)
                .add(Dependency.required(Cleaner::class.java)).factory { TypeUtils.create(it) as CloseGuard.Factory }.build())
            .build()
        assertTrue(runtime.get(CloseGuard.Factory::class.java) is CloseGuard.Factory)
        var cleaned = false
        // Registering an object and calling clean on the handle runs the cleanup action at once.
        runtime.get(Cleaner::class.java).register(Any()) { cleaned = true }.clean()
        assertTrue(cleaned)
    }
}
