/*
 * Handles a released capture session whose future succeeded. It removes the session from the
 * camera's released set. When the camera is closing, releasing, or reopening after an error, it
 * then closes the device once isSessionCloseComplete reports true.
 */
package camera.pipeline;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSession;

import com.google.common.util.concurrent.FutureCallback;

public final class SessionCloseCallback implements FutureCallback {

    public final Camera2CameraImpl controller;
    public final CaptureSession session;
    public SessionCloseCallback(Camera2CameraImpl host, CaptureSession captureSession) {
        this.controller=host;
        this.session=captureSession;
    }

    @Override
    public final void onSuccess(Object result) {
        controller.releasedSessions.remove(session);
        switch (controller.state) {
            case REOPENING:
                // An error code of 0 means a plain reopen, which keeps the device open.
                if (controller.errorCode == 0) {
                    break;
                }
                // falls through: a reopen after an error closes the device like CLOSING
            case CLOSING:
            case RELEASING:
                if (controller.isSessionCloseComplete()) {
                    CameraDevice cameraDevice = controller.cameraDevice;
                    if (cameraDevice != null) {
                        cameraDevice.close();
                        // Clearing the field after closing keeps a later callback from closing the
                        // same device again.
                        controller.cameraDevice = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failure does nothing, so the session stays in releasedSessions and the device stays open.
     */
    @Override
    public final void onFailure(Throwable error) {
    }
}
