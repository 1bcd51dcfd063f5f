// Stand-in for CameraX's CameraControl (androidx.camera isn't served): only its cancellation exception.
package androidx.camera.core;

public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
