/*
 * Bridges a capture request's callbacks to a future whose completed value is always null, so
 * callers learn only that the request finished. A closed camera or a failed capture fails the
 * future instead. MultiCallback attaches this callback to its AE precapture trigger request.
 */
package camera.pipeline;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCompleterNullCallback extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureCompleterNullCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onClosed() {
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            callback.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureResult result) {
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            // The capture result is dropped, and null marks completion of a Void future.
            callback.set(null);
        }
    }

    @Override
    public final void onCaptureFailed(CameraCaptureFailure failure) {
        CallbackToFutureAdapter.Completer callback = completer;
        if (callback != null) {
            // The failure reaches the caller as the cause of a CameraControlException.
            callback.setException(new CameraControlInternal.CameraControlException(failure));
        }
    }
}
