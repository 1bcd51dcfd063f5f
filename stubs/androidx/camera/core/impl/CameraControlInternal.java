// Stand-in for CameraX's CameraControlInternal (androidx.camera isn't served): only its capture-failure exception.
package androidx.camera.core.impl;

public interface CameraControlInternal {
    final class CameraControlException extends Exception {
        public final CameraCaptureFailure failure;

        public CameraControlException(CameraCaptureFailure failure) {
            this.failure = failure;
        }
    }
}
