// Stand-in for CameraX's CameraCaptureSessionCompat (androidx.camera isn't served): only its state-callback wrapper.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureSessionCompat {
    public static final class StateCallbackExecutorWrapper {
        public final CameraCaptureSession.StateCallback mWrappedCallback;

        /**
         * Takes no executor here; CameraX's wrapper runs each callback on an executor it is given.
         */
        public StateCallbackExecutorWrapper(CameraCaptureSession.StateCallback wrappedCallback) {
            mWrappedCallback = wrappedCallback;
        }
    }
}
