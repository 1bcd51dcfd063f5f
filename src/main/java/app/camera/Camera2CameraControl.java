package app.camera;

import java.util.concurrent.Executor;

import cameracontrol.CameraControlImpl;

import cameraoptions.CaptureOptions;

import camerax.CanceledException;

import config.ImmutableOptions;

import executors.SerialExecutor;

import futures.FutureAdapter;

/**
 * Holds the capture options and the completer waiting for them; the active and updatePending flags
 * decide whether an update goes to the camera now or when it next becomes active.
 */
public final class Camera2CameraControl {
    public FutureAdapter.Completer<Void> pendingCompleter;
    public boolean active = false;
    public boolean updatePending = false;
    public final Object lock = new Object();
    public CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
    public final SessionCallback sessionCallback = new SessionCallback(this);
    public final CameraControlImpl camera;
    public final Executor executor;

    public Camera2CameraControl(CameraControlImpl camera, SerialExecutor serialExecutor) {
        this.camera = camera;
        this.executor = serialExecutor;
    }

    public final CaptureOptions buildOptions() {
        // The options are built under the lock, so the completer hash and the copied options come
        // from one consistent snapshot.
        synchronized (this.lock) {
            FutureAdapter.Completer<Void> completer = this.pendingCompleter;
            if (completer != null) {
                this.optionsBuilder.mutableOptions.insertOption(CaptureOptions.COMPLETER_HASH, completer.hashCode());
            }
            CaptureOptions.Builder builder = this.optionsBuilder;
            // Returns an immutable copy, so later edits to the builder do not affect options that
            // were already handed out.
            return new CaptureOptions(ImmutableOptions.copyOf(builder.mutableOptions));
        }
    }

    public final void updateCompleter(FutureAdapter.Completer<Void> completer) {
        // The update is marked as pending first, and the mark is cleared only when the camera is
        // active and the update is dispatched.
        this.updatePending = true;
        FutureAdapter.Completer<Void> previous = this.pendingCompleter;
        this.pendingCompleter = completer;
        if (this.active) {
            CameraControlImpl cameraControl = this.camera;
            cameraControl.executor.execute(new androidx.activity.b_2(1, cameraControl));
            this.updatePending = false;
        }
        // the replaced completer is cancelled only after the new one is in place
        if (previous != null) {
            previous.setException(new CanceledException("Camera2CameraControl was updated with new options.", 0));
        }
    }
}
