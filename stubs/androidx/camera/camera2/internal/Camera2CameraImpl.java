// Stand-in for CameraX's Camera2CameraImpl, the camera device (androidx.camera isn't served): a plain state holder
// with its capture sessions and attached use cases.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.UseCaseAttachState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Camera2CameraImpl {
    public enum InternalState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

    public InternalState state = InternalState.INITIALIZED;
    public CameraDevice cameraDevice;
    public int errorCode;
    public final Set<CaptureSession> closingSessions = new HashSet<>();
    public final Set<CaptureSession> releasedSessions = new HashSet<>();
    public final UseCaseAttachState attachState = new UseCaseAttachState();
    public final List<String> debugLog = new ArrayList<>();
    public int sessionConfigUpdates;

    public void tryOpen(boolean fromScheduledReopen) {
        // Goes straight to OPENED here; CameraX asks for the device to open and stays in OPENING
        // until it reports back.
        state = InternalState.OPENED;
    }

    public boolean isSessionCloseComplete() {
        return closingSessions.isEmpty() && releasedSessions.isEmpty();
    }

    public void debugLog(String message) {
        debugLog.add(message);
    }

    public void updateSessionConfig() {
        sessionConfigUpdates++;
    }

    public ListenableFuture<Void> releaseSession(CaptureSession session) {
        // Already complete, with the session untouched; in CameraX this future ends only once the
        // session has finished closing.
        return Futures.immediateFuture(null);
    }

    public final class StateCallback {
        public final Camera2CameraImpl camera = Camera2CameraImpl.this;
    }
}
