// Stand-in for CameraX's SessionConfig.Builder (androidx.camera isn't served), under the camera code's name: what a capture session is opened with.
package cameraimpl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.InputConfiguration;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;

public final class SessionSetup {
    public static final class Builder {
        public final List<DeferrableSurface> surfaces = new ArrayList<>();
        public final Capture captureBuilder = new Capture();
        public final List<CaptureCallback> captureCallbacks = new ArrayList<>();
        public final List<CameraCaptureSession.StateCallback> stateCallbacks = new ArrayList<>();
        public InputConfiguration inputConfiguration;

        public void addCaptureCallback(CaptureCallback callback) {
            captureCallbacks.add(callback);
        }

        public void addStateCallback(CameraCaptureSession.StateCallback callback) {
            stateCallbacks.add(callback);
        }
    }

    /** The repeating capture request's outputs. */
    public static final class Capture {
        public final List<DeferrableSurface> surfaces = new ArrayList<>();
    }
}
