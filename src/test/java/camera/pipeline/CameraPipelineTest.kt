/*
 * Exercises camera2 pipeline pieces under Robolectric, where a shadow camera manager and
 * main-looper idling drive the callbacks. The first test opens camera 0 and runs ExecutorTask to
 * attach a use case. It then settles capture futures through CaptureCompleterCallback and closes
 * sessions through SessionCloseCallback in two camera states. The other tests check that
 * ZslReprocessor wires its reader into a session config and keeps capture results, that
 * SessionCloseFunction orders its requests through Camera2CameraControlImpl, and that options from
 * Camera2CameraControl copy into a ForwardingConfig.
 */
package camera.pipeline

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageProxy
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImmediateSurface
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.test.core.app.ApplicationProvider
import app.camera.Camera2CameraControl
import app.camera.ForwardingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.TotalCaptureResultBuilder
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class CameraPipelineTest {
    /**
     * The future's completer is wrapped in CaptureCompleterCallback and handed to end, so the
     * future settles with whatever that callback passes on. The returned "capture" string is only
     * the adapter's debug tag.
     */
    private fun capture(end: (CaptureCompleterCallback) -> Unit) =
        CallbackToFutureAdapter.getFuture<Any?> { end(CaptureCompleterCallback(it)); "capture" }

    @Test
    fun pipelineOpensCapturesAndClosesTheStandInCamera() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(CameraManager::class.java)
        // Registering id 0 gives openCamera a device to open. Its state callbacks are posted to
        // the main looper, which is why the looper is idled afterwards.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val camera = Camera2CameraImpl()
        var closed = false
        manager.openCamera("0", object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) { camera.cameraDevice = device }
            override fun onClosed(device: CameraDevice) { closed = true }
            override fun onDisconnected(device: CameraDevice) {}
            override fun onError(device: CameraDevice, error: Int) {}
        }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()

        // Running the task for "preview" with an empty SessionConfig must leave that use case's
        // attach record active, after exactly one session config update.
        ExecutorTask(0, camera, "preview", SessionConfig()).run()
        assertTrue(camera.attachState.records["preview"]!!.active)
        assertEquals(1, camera.sessionConfigUpdates)

        val result = CameraCaptureResult { null }
        // A completed capture resolves the future to the very same result object. A failure makes
        // get throw an ExecutionException whose cause is a CameraControlException.
        assertSame(result, capture { it.onCaptureCompleted(result) }.get())
        val failed = runCatching { capture { it.onCaptureFailed(CameraCaptureFailure()) }.get() }.exceptionOrNull()
        assertTrue((failed as ExecutionException).cause is CameraControlInternal.CameraControlException)

        val session = CaptureSession()
        // Before each close callback, the session is added to releasedSessions. In REOPENING the
        // camera device stays set, while in CLOSING it ends up null and onClosed fires, though
        // only after the main looper idles.
        camera.releasedSessions += session
        camera.state = Camera2CameraImpl.InternalState.REOPENING
        SessionCloseCallback(camera, session).onSuccess(null)
        assertTrue(camera.cameraDevice != null)
        camera.releasedSessions += session
        camera.state = Camera2CameraImpl.InternalState.CLOSING
        SessionCloseCallback(camera, session).onSuccess(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(camera.cameraDevice)
        assertTrue(closed)
    }

    @Test
    fun zslKeepsTheSessionsNewestFramesAndResultsForReprocessing() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // The added capability is what lets configure set up reprocessing. Configuring adds one
        // output surface, also used as the capture target, plus an input configuration of format
        // 35.
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(7))
        val zsl = ZslReprocessor(CameraCharacteristicsCompat(characteristics))
        val setup = SessionConfig.Builder()
        zsl.configure(Size(64, 48), setup)
        val output = setup.surfaces.single() as ImmediateSurface
        assertSame(output, setup.captureBuilder.surfaces.single())
        assertEquals(35, setup.inputConfiguration.format)

        val result = TotalCaptureResultBuilder.newBuilder().build()
        // Completing a capture on the config's callback stores the total result in
        // capturedResults.
        setup.captureCallbacks.single().onCaptureCompleted(CameraCaptureResult { result })
        assertSame(result, zsl.capturedResults.single())

        // Posting one canvas frame feeds the reader, but frames arrive asynchronously. The loop
        // therefore idles, sleeps 5 ms and polls dequeueImage up to 2000 times, about ten seconds
        // at most.
        output.surface.unlockCanvasAndPost(output.surface.lockCanvas(null))
        var frame: ImageProxy? = null
        repeat(2000) { if (frame == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); frame = zsl.dequeueImage() } }
        assertNotNull(frame!!.image)

        val reader = zsl.imageReader
        // Configuring a second time closes the earlier reader and empties the stored results, so
        // nothing from the previous session carries over.
        zsl.configure(Size(64, 48), SessionConfig.Builder())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reader.closed)
        assertTrue(zsl.capturedResults.isEmpty())
    }

    @Test
    fun stillCaptureFocusesWaitsForFocusCapturesThenCancelsTheFocus() {
        val control = Camera2CameraControlImpl()
        val capture = SessionCloseFunction(control, arrayListOf(CaptureConfig.Builder().build()), 0, 2, 0).apply(null)
        // answer completes every callback of submitted request i; trigger digs out the single
        // option value that request i carries.
        fun answer(i: Int) = control.submittedRequests[i].callbacks.forEach { it.onCaptureCompleted(CameraCaptureResult { null }) }
        fun trigger(i: Int) = ((control.submittedRequests[i].options.single() as Camera2ImplConfig).config as OptionsBundle).options.values.single()

        // Request 0 starts the focus trigger. Completing it submits nothing new, because the
        // function waits on a session listener that matches a focused-locked result.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, trigger(0))
        answer(0)
        assertEquals(1, control.submittedRequests.size)
        val focused = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build()
        assertTrue(control.sessionCallback.listeners.single().matches(focused))
        // Request 1 uses template 2, and the returned future finishes only once its callbacks
        // complete. After that, request 2 cancels the focus trigger.
        assertEquals(2, control.submittedRequests[1].template)
        assertFalse(capture.isDone)
        answer(1)
        assertTrue(capture.isDone)
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_CANCEL, trigger(2))
    }

    @Test
    fun capturedOptionsCopyIntoAForwardingConfigAtTheirPriority() {
        val control = Camera2CameraControl(Camera2CameraControlImpl(), Runnable::run)
        // getFuture calls the block at once, so pendingCompleter is set before buildOptions reads
        // it.
        CallbackToFutureAdapter.getFuture<Void> { control.pendingCompleter = it; "update" }
        val options = control.buildOptions()
        val copy = ForwardingConfig.Builder.fromConfig(options).build()

        // The completer-hash option carries the pending completer's hash at OPTIONAL priority. The
        // copy lists the same options and falls back to the default for an option it lacks.
        assertEquals(control.pendingCompleter.hashCode(), copy.retrieveOption(Camera2ImplConfig.COMPLETER_HASH))
        assertEquals(Config.Priority.OPTIONAL, copy.getOptionPriority(Camera2ImplConfig.COMPLETER_HASH))
        assertEquals(options.listOptions(), copy.listOptions())
        assertEquals("none", copy.retrieveOptionOrDefault(Config.Option.create<String>("missing"), "none"))
    }
}
