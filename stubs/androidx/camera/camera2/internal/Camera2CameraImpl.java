// Stand-in for CameraX's Camera2CameraImpl, the camera device (androidx.camera isn't served): a plain state holder.
package androidx.camera.camera2.internal;

public class Camera2CameraImpl {
    public enum InternalState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

    public InternalState state = InternalState.INITIALIZED;

    public void tryOpen(boolean fromScheduledReopen) {
        state = InternalState.OPENED;
    }

    public final class StateCallback {
        public final Camera2CameraImpl camera = Camera2CameraImpl.this;
    }
}
