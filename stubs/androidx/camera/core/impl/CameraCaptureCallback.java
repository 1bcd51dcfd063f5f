// Stand-in for CameraX's CameraCaptureCallback (androidx.camera isn't served): told how each capture request ended.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
    public void onCaptureCompleted(CameraCaptureResult result) {
    }

    public void onCaptureFailed(CameraCaptureFailure failure) {
    }

    public void onClosed() {
    }
}
