package camera.pipeline;

/**
 * Resolves the completer with null on completion and drops the result. Close and failure become
 * exceptions.
 */
public final class CaptureCompleterNullCallback extends cameraimpl.CaptureCallback {
    public final futures.CallbackFuture.Completer completer;

    /**
     * completer may be null, and every callback below then does nothing.
     */
    public CaptureCompleterNullCallback(futures.CallbackFuture.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onClosed() {
        futures.CallbackFuture.Completer callback = completer;
        if (callback != null) {
            callback.setException(new cameracore.CameraOperationException("Camera is closed", 0));
        }
    }

    @Override
    public final void onCaptureCompleted(cameraimpl.CaptureResultHolder result) {
        futures.CallbackFuture.Completer callback = completer;
        if (callback != null) {
            callback.set(null);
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
