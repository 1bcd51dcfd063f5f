/*
 * Keeps the Camera2 capture options and the completer of the latest option update for one camera
 * control. updateCompleter swaps in a new completer. When the control is active it also posts
 * updateSessionConfig to the camera's executor; otherwise it leaves updatePending set, so
 * CameraStateRunnable can post the update once the control becomes active. buildOptions turns the
 * builder's current contents into a Camera2ImplConfig stamped with the pending completer's hash
 * code.
 */
package app.camera;

import java.util.concurrent.Executor;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.OptionsBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public boolean active = false;
    public boolean updatePending = false;
    public final Object lock = new Object();
    public Camera2ImplConfig.Builder optionsBuilder = new Camera2ImplConfig.Builder();
    public final SessionCallback sessionCallback = new SessionCallback(this);
    public final Camera2CameraControlImpl camera;
    public final Executor executor;

    public Camera2CameraControl(Camera2CameraControlImpl camera, Executor serialExecutor) {
        this.camera = camera;
        this.executor = serialExecutor;
    }

    public final Camera2ImplConfig buildOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> completer = this.pendingCompleter;
            if (completer != null) {
                // Records the pending completer's hash code as an option, so the built config
                // carries which completer was waiting when it was built; with no pending completer
                // nothing is added.
                this.optionsBuilder.mutableOptions.insertOption(Camera2ImplConfig.COMPLETER_HASH, completer.hashCode());
            }
            Camera2ImplConfig.Builder builder = this.optionsBuilder;
            return new Camera2ImplConfig(OptionsBundle.from(builder.mutableOptions));
        }
    }

    public final void updateCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        // updatePending stays true only when the control is inactive, because the active branch
        // clears it right after posting the update.
        this.updatePending = true;
        CallbackToFutureAdapter.Completer<Void> previous = this.pendingCompleter;
        this.pendingCompleter = completer;
        if (this.active) {
            Camera2CameraControlImpl cameraControl = this.camera;
            cameraControl.executor.execute(cameraControl::updateSessionConfig);
            this.updatePending = false;
        }
        // the replaced completer is cancelled only after the new one is in place
        if (previous != null) {
            previous.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
