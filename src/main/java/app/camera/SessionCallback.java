package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

/**
 * Completes the control's pending completer once a capture result carries its tag, that is once
 * the camera runs with the options it was waiting for. It never asks to be removed.
 */
public final class SessionCallback implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl control;

    public SessionCallback(Camera2CameraControl control) {
        this.control = control;
    }

    @Override
    public boolean matches(TotalCaptureResult result) {
        Object tag = result.getRequest().getTag();
        // The request's tag must equal the completer's hashCode. Results with any other tag leave
        // the completer pending.
        if (control.pendingCompleter != null && tag instanceof Integer && (Integer) tag == control.pendingCompleter.hashCode()) {
            control.pendingCompleter.set(null);
            // Cleared after it is set, so a later result carrying the same tag completes nothing a
            // second time.
            control.pendingCompleter = null;
        }
        return false;
    }
}
