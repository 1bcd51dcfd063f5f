/*
 * A Runnable with two jobs, chosen by kind at construction. Kind 0 sets a Camera2CameraControl's
 * active flag. Going inactive fails and drops any pending completer; going active posts
 * updateSessionConfig to the camera's executor if an update was deferred while inactive. Kind 1
 * releases the MediaCodec when flag is true and the codec is non-null.
 */
package app.camera;

import android.media.MediaCodec;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraStateRunnable implements Runnable {
    // 0: applies an active state to a camera control, otherwise releases a codec
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: it is the new active state for kind 0 and whether to release the
     * codec for kind 1.
     */
    public final boolean flag;

    public CameraStateRunnable(Camera2CameraControl control, boolean flag) {
        this.kind = 0;
        this.target = control;
        this.flag = flag;
    }

    public CameraStateRunnable(boolean flag, MediaCodec mediaCodec) {
        this.kind = 1;
        this.flag = flag;
        this.target = mediaCodec;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl control = (Camera2CameraControl) this.target;
                boolean active = this.flag;
                // An unchanged state does nothing, so only a real transition fails the completer
                // or posts an update.
                if (control.active != active) {
                    control.active = active;
                    if (!active) {
                        CallbackToFutureAdapter.Completer<Void> completer = control.pendingCompleter;
                        if (completer != null) {
                            completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            control.pendingCompleter = null;
                            return;
                        }
                        return;
                    }
                    if (control.updatePending) {
                        Camera2CameraControlImpl camera = control.camera;
                        camera.executor.execute(camera::updateSessionConfig);
                        control.updatePending = false;
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean releaseCodec = this.flag;
                MediaCodec mediaCodec = (MediaCodec) this.target;
                if (!releaseCodec || mediaCodec == null) {
                    return;
                }
                mediaCodec.release();
                return;
        }
    }
}
