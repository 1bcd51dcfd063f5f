package camera.pipeline;

/**
 * Completes the future with the capture result, or fails it when the camera closes or the capture
 * fails.
 */
public final class CaptureCompleterCallback extends cameraimpl.CaptureCallback {
    public final futures.CallbackFuture.Completer completer;

    public CaptureCompleterCallback() {
        super();
        completer = null;
    }

    @Override
    public final void onClosed() {
        futures.CallbackFuture.Completer callback = completer;
        if (callback != null) {
            // Closing fails any waiter instead of leaving it pending.
            callback.setException(new cameracore.CameraOperationException("Camera is closed", 0));
        }
    }

    @Override
    public final void onCaptureCompleted(cameraimpl.CaptureResultHolder result) {
        futures.CallbackFuture.Completer callback = completer;
        if (callback != null) {
            callback.set(result);
        }
    }

    @Override
    public final void onCaptureFailed(cameraimpl.CaptureFailure failure) {
        futures.CallbackFuture.Completer callback = completer;
        if (callback != null) {
            callback.setException(new cameraimpl.CaptureErrors.CaptureFailedException());
        }
    }
}
