/*
 * Builds and starts a still-capture pipeline once its input future resolves, ignoring the input
 * value. A fresh Pipeline gets an optional focus task and either a torch task or an AE precapture
 * task. The work then runs as an optional wait for a capture result, followed by pre-capture,
 * post-capture and submit steps chained on the pipeline executor. postCapture runs when the chain
 * ends, whatever its outcome, and cancelling the returned future does not cancel the chain.
 */
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.camera.camera2.internal.compat.workaround.OverrideAeModeForStillCapture;
import androidx.camera.core.impl.utils.futures.FutureChain;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class SessionCloseFunction implements AsyncFunction {
    public final Camera2CameraControlImpl session;
    public final List surfaces;
    public final int mode;
    public final int type;
    public final int state;

    @Override
    public final ListenableFuture apply(Object input) {
        Camera2CameraControlImpl session = this.session;
        List surfaces = this.surfaces;
        int mode = this.mode;
        int type = this.type;
        int state = this.state;
        Camera2CapturePipeline capturePipeline = session.capturePipeline;
        // A new override object is made on each call and is shared by the pipeline and any AE
        // precapture task.
        OverrideAeModeForStillCapture aeModeOverride = new OverrideAeModeForStillCapture(capturePipeline.quirks);
        Camera2CapturePipeline.Pipeline pipeline = new Camera2CapturePipeline.Pipeline(capturePipeline.template, capturePipeline.executor, capturePipeline.cameraControl, capturePipeline.legacyDevice, aeModeOverride);
        // A focus task is added only when mode is 0.
        if (mode == 0) {
            Camera2CapturePipeline.FocusTask focusTask = new Camera2CapturePipeline.FocusTask(capturePipeline.cameraControl);
            pipeline.tasks.add(focusTask);
        }
        // Uses the torch task unless an AE precapture sequence is required.
        Object operation = (!capturePipeline.torchAsFlash.enabled && capturePipeline.template != 3 && state != 1 ? 0 : 1) != 0 ? new Camera2CapturePipeline.TorchTask(capturePipeline.cameraControl, type) : new Camera2CapturePipeline.AePreCaptureTask(capturePipeline.cameraControl, type, aeModeOverride);
        // Trace of the choice: with torchAsFlash off, template 1 and state 0, the test yields 0,
        // so an AePreCaptureTask is added. With torchAsFlash on, template 3 or state 1, it yields
        // 1, and a TorchTask is added.
        pipeline.tasks.add(operation);
        ListenableFuture result = Futures.immediateFuture(null);
        // The line above always adds one task, so this branch always builds the pre- and
        // post-capture chain.
        if (!pipeline.tasks.isEmpty()) {
            ListenableFuture waitFuture;
            // When the override applies, the chain first waits on a ResultWaiter registered with
            // the camera control. Otherwise it starts from an already completed future.
            if (pipeline.aeModeOverride.shouldOverride()) {
                Camera2CapturePipeline.ResultWaiter waiter = new Camera2CapturePipeline.ResultWaiter(0L, null);
                pipeline.cameraControl.addCaptureResultListener(waiter);
                waitFuture = waiter.future;
            } else {
                waitFuture = Futures.immediateFuture(null);
            }
            result = FutureChain.from(waitFuture).transformAsync(new PreCaptureStep(pipeline, type), pipeline.executor).transformAsync(new PostCaptureStep(pipeline), pipeline.executor);
        }
        // Submitting the capture requests for the surfaces comes last, after the pre- and
        // post-capture steps.
        FutureChain chain = FutureChain.from(result).transformAsync(new SubmitCaptureStep(pipeline, surfaces, type), pipeline.executor);
        chain.addListener(pipeline::postCapture, pipeline.executor);
        return Futures.nonCancellationPropagating(chain);
    }

    public SessionCloseFunction(Camera2CameraControlImpl session, ArrayList surfaces, int mode, int type, int state) {
        this.session = session;
        this.surfaces = surfaces;
        this.mode = mode;
        this.type = type;
        this.state = state;
    }
}
