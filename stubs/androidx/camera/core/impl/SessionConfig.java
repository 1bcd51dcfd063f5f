// Stand-in for CameraX's SessionConfig (androidx.camera isn't served): its error listener, and the builder of what a
// capture session is opened with.
package androidx.camera.core.impl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfig {
    public interface ErrorListener {
        void onError();
    }

    public static final class Builder {
        public final List<DeferrableSurface> surfaces = new ArrayList<>();
        public final Capture captureBuilder = new Capture();
        public final List<CameraCaptureCallback> captureCallbacks = new ArrayList<>();
        public final List<CameraCaptureSession.StateCallback> stateCallbacks = new ArrayList<>();
        public InputConfiguration inputConfiguration;

        public void addCaptureCallback(CameraCaptureCallback callback) {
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
