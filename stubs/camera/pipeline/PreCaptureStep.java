// Stand-in for CameraX's pre-capture step of Camera2CapturePipeline.Pipeline (androidx.camera isn't served):
// runs each task's pre-capture; the result tells whether a task triggered focus, torch or exposure.
package camera.pipeline;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.camera.core.impl.utils.executor.DirectExecutor;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class PreCaptureStep implements AsyncFunction {
    private final Camera2CapturePipeline.Pipeline pipeline;
    public final int flashMode;

    public PreCaptureStep(Camera2CapturePipeline.Pipeline pipeline, int flashMode) {
        this.pipeline = pipeline;
        this.flashMode = flashMode;
    }

    @Override
    public ListenableFuture apply(Object result) {
        List<ListenableFuture<Object>> started = new ArrayList<>();
        for (Object task : pipeline.tasks) {
            started.add(((Camera2CapturePipeline.Task) task).preCapture((TotalCaptureResult) result));
        }
        return Futures.transform(Futures.allAsList(started), triggered -> triggered.contains(true), new DirectExecutor());
    }
}
