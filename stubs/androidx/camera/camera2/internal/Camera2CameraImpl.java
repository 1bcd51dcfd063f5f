// Stand-in for CameraX's Camera2CameraImpl, the camera device (androidx.camera isn't served): a plain state holder.
package androidx.camera.camera2.internal;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

public class Camera2CameraImpl {
    public enum InternalState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

    public InternalState state = InternalState.INITIALIZED;
    public final Set<CaptureSession> closingSessions = new HashSet<>();

    public ListenableFuture<Void> releaseSession(CaptureSession session) {
        return Futures.immediateFuture(null);
    }

    public void tryOpen(boolean fromScheduledReopen) {
        state = InternalState.OPENED;
    }

    public final class StateCallback {
        public final Camera2CameraImpl camera = Camera2CameraImpl.this;
    }
}
