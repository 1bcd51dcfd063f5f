// Stand-in for CameraX's step after pre-capture in Camera2CapturePipeline.Pipeline (androidx.camera isn't served):
// when a pre-capture task triggered focus, torch or exposure, the capture waits for focus and exposure to settle.
package camera.pipeline;

import android.hardware.camera2.CaptureResult;

import androidx.camera.camera2.internal.Camera2CapturePipeline;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class PostCaptureStep implements AsyncFunction {
    private final Camera2CapturePipeline.Pipeline pipeline;

    public PostCaptureStep(Camera2CapturePipeline.Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public ListenableFuture apply(Object triggered) {
        if (!Boolean.TRUE.equals(triggered)) return Futures.immediateFuture(null);
        Camera2CapturePipeline.ResultWaiter waiter = new Camera2CapturePipeline.ResultWaiter(0L, result -> {
            Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
            boolean focused = af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                    || af == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || af == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED;
            // Unlike CameraX, which also requires auto white balance to have converged before the
            // capture goes ahead, this check waits only for focus and exposure.
            return focused && (ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED || ae == CaptureResult.CONTROL_AE_STATE_LOCKED
                    || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);
        });
        pipeline.cameraControl.addCaptureResultListener(waiter);
        return waiter.future;
    }
}
