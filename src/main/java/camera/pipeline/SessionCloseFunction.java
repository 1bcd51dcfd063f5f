package camera.pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a capture pipeline for the given surfaces with an optional focus step, then torch or AE
 * precapture, then submit.
 */
public final class SessionCloseFunction implements futureutils.AsyncTransform {
    public final CameraController session;
    public final List surfaces;
    public final int mode;
    public final int type;
    public final int state;

    @Override
    public final async.AsyncResult apply(Object input) {
        CameraController session = this.session;
        List surfaces = this.surfaces;
        int mode = this.mode;
        int type = this.type;
        int state = this.state;
        CapturePipeline capturePipeline = session.capturePipeline;
        workarounds.AeModeOverride aeModeOverride = new workarounds.AeModeOverride(capturePipeline.quirks);
        CapturePipeline.Pipeline pipeline = new CapturePipeline.Pipeline(capturePipeline.template, capturePipeline.executor, capturePipeline.cameraControl, capturePipeline.legacyDevice, aeModeOverride);
        // Only mode 0 adds a focus step, and it runs before the flash step.
        if (mode == 0) {
            CapturePipeline.FocusTask focusTask = new CapturePipeline.FocusTask(capturePipeline.cameraControl);
            pipeline.tasks.add(focusTask);
        }
        // Uses the torch task unless an AE precapture sequence is required.
        Object operation = (!capturePipeline.torchAsFlash.enabled && capturePipeline.template != 3 && state != 1 ? 0 : 1) != 0 ? new CapturePipeline.TorchTask(capturePipeline.cameraControl, type) : new CapturePipeline.AePreCaptureTask(capturePipeline.cameraControl, type, aeModeOverride);
        // TorchTask is chosen when torch-as-flash is enabled, the template is 3 or state is 1.
        // Otherwise AePreCaptureTask runs.
        pipeline.tasks.add(operation);
        async.AsyncResult result = futureutils.FutureHelpers.immediate(null);
        if (!pipeline.tasks.isEmpty()) {
            async.AsyncResult waitFuture;
            // With the AE override active, pre-capture waits on a ResultWaiter registered as a
            // capture-result listener. Otherwise it starts at once.
            if (pipeline.aeModeOverride.shouldOverride()) {
                CapturePipeline.ResultWaiter waiter = new CapturePipeline.ResultWaiter(0L, null);
                pipeline.cameraControl.addCaptureResultListener(waiter);
                waitFuture = waiter.future;
            } else {
                waitFuture = futureutils.FutureHelpers.immediate(null);
            }
            result = futureutils.FutureChain.from(waitFuture).transformAsync(new PreCaptureStep(pipeline, type), pipeline.executor).transformAsync(new PostCaptureStep(pipeline), pipeline.executor);
        }
        futureutils.FutureChain chain = futureutils.FutureChain.from(result).transformAsync(new SubmitCaptureStep(pipeline, surfaces, type), pipeline.executor);
        // Runs on the pipeline executor once the chain finishes, whether it succeeded or failed.
        chain.addListener(pipeline::postCapture, pipeline.executor);
        return futureutils.FutureHelpers.nonCancelling(chain);
    }

    public SessionCloseFunction(CameraController session, ArrayList surfaces, int mode, int type, int state) {
        this.session = session;
        this.surfaces = surfaces;
        this.mode = mode;
        this.type = type;
        this.state = state;
    }
}
