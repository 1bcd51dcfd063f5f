/*
 * Bridges one capture request's callbacks to a future. A completed capture resolves the future
 * with the capture result, and a failed capture or a closed camera fails it. Each callback reads
 * the same completer, and whichever set or setException call comes first decides the future's
 * outcome.
 */
package camera.pipeline;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCompleterCallback extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureCompleterCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onClosed() {
        // A null completer makes each of the three callbacks a no-op.
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            // Closing the camera fails the future with OperationCanceledException, so it does not
            // stay pending.
            callback.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureResult result) {
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            callback.set(result);
        }
    }

    @Override
    public final void onCaptureFailed(CameraCaptureFailure failure) {
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            // The capture failure is wrapped in CameraControlException, so callers receive it as
            // the cause of the failed future.
            callback.setException(new CameraControlInternal.CameraControlException(failure));
        }
    }
}
