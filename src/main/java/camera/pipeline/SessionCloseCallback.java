package camera.pipeline;

import android.hardware.camera2.CameraDevice;

public final class SessionCloseCallback implements futures.ResultCallback {

    public final CameraHost controller;
    public final DefaultCaptureSession session;
    public SessionCloseCallback(CameraHost host, DefaultCaptureSession captureSession) {
        this.controller=host;
        this.session=captureSession;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The session leaves the released set whatever state the controller is in.
        controller.releasedSessions.remove(session);
        switch (controller.state) {
            case REOPENING:
                // A reopen without an error keeps the device open for the new session.
                if (controller.errorCode == 0) {
                    break;
                }
                // falls through: a reopen after an error closes the device like CLOSING
            case CLOSING:
            case RELEASING:
                // The device closes only once every session close has completed. Nulling the field
                // stops a later callback from closing it again.
                if (controller.isSessionCloseComplete()) {
                    CameraDevice cameraDevice = controller.cameraDevice;
                    if (cameraDevice != null) {
                        compat.DeviceCompat.close(cameraDevice);
                        controller.cameraDevice = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Close failures are ignored, and the session stays in the released set.
     */
    @Override
    public final void onFailure(Throwable error) {
    }
}
