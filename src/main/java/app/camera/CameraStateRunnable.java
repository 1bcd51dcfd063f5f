package app.camera;

import android.media.MediaCodec;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraStateRunnable implements Runnable {
    // 0: applies an active state to a camera control, otherwise releases a codec
    public final int kind;
    public final Object target;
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
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.target;
                boolean active = this.flag;
                // Nothing happens when the state is unchanged, so repeated posts of the same value
                // are harmless.
                if (camera2CameraControl.active != active) {
                    camera2CameraControl.active = active;
                    // Going inactive fails any pending completer with a cancellation and clears
                    // it, so it is completed at most once.
                    if (!active) {
                        CallbackToFutureAdapter.Completer<Void> completer = camera2CameraControl.pendingCompleter;
                        if (completer != null) {
                            completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            camera2CameraControl.pendingCompleter = null;
                            return;
                        }
                        return;
                    }
                    // Going active replays an update that arrived while inactive, then clears the
                    // pending mark.
                    if (camera2CameraControl.updatePending) {
                        Camera2CameraControlImpl camera = camera2CameraControl.camera;
                        camera.executor.execute(camera::updateSessionConfig);
                        camera2CameraControl.updatePending = false;
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean releaseCodec = this.flag;
                MediaCodec mediaCodec = (MediaCodec) this.target;
                // A false flag or a null codec leaves the codec untouched.
                if (!releaseCodec || mediaCodec == null) {
                    return;
                }
                mediaCodec.release();
                return;
        }
    }
}
