// Stand-in for CameraX's submit step of Camera2CapturePipeline.Pipeline (androidx.camera isn't served): sends the still
// captures to the camera control; the future ends when every capture has.
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class SubmitCaptureStep implements AsyncFunction {
    private final Camera2CapturePipeline.Pipeline pipeline;
    private final List<?> captures;
    public final int flashMode;

    public SubmitCaptureStep(Camera2CapturePipeline.Pipeline pipeline, List<?> captures, int flashMode) {
        this.pipeline = pipeline;
        this.captures = captures;
        this.flashMode = flashMode;
    }

    @Override
    public ListenableFuture apply(Object input) {
        List<CaptureConfig> requests = new ArrayList<>();
        List<ListenableFuture<Object>> done = new ArrayList<>();
        for (Object capture : captures) {
            CaptureConfig.Builder builder = CaptureConfig.Builder.from((CaptureConfig) capture);
            // 2: still capture, 4: video snapshot while recording (template 3).
            if (builder.template == -1) builder.template = pipeline.template == 3 ? 4 : 2;
            done.add(CallbackToFutureAdapter.getFuture(completer -> {
                builder.addCallback(new CameraCaptureCallback() {
                    @Override
                    public void onCaptureCompleted(CameraCaptureResult result) {
                        completer.set(result);
                    }

                    // Unlike CameraX, which fails the capture with an ImageCaptureException and
                    // also fails it when the request is cancelled, this stub sets an
                    // IllegalStateException on failure and has no handler for cancellation.
                    @Override
                    public void onCaptureFailed(CameraCaptureFailure failure) {
                        completer.setException(new IllegalStateException("Capture failed"));
                    }
                });
                return "submitStillCapture";
            }));
            requests.add(builder.build());
        }
        pipeline.cameraControl.submitCaptureRequests(requests);
        return Futures.allAsList(done);
    }
}
