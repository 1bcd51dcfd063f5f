/*
 * Defers one of three calls, chosen by type. Type 0 stores updated session settings for a use case
 * and recomputes the camera's session config. Type 1 forwards a surface-prepared event to a
 * wrapped capture session callback. Any other type reports a failure to a Retrofit callback. The
 * fields are cast in each branch, so they must match the types that branch expects.
 */
package camera.pipeline;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;
import androidx.camera.core.impl.SessionConfig;

public final class ForwardingTask implements Runnable {
    public ForwardingTask(int type,Object target,Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                Camera2CameraImpl host = (Camera2CameraImpl) target;
                String useCaseId = (String) arg1;
                SessionConfig settings = (SessionConfig) arg2;
                host.debugLog("Use case " + useCaseId + " UPDATED");
                // This branch sets no active flag; it only passes the new settings to update and
                // then recomputes.
                host.attachState.update(useCaseId, settings);
                host.updateSessionConfig();
                break;
            }
            case 1 : {
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper = (CameraCaptureSessionCompat.StateCallbackExecutorWrapper) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) arg1;
                Surface surface = (Surface) arg2;
                // The event goes to the wrapped callback with the same session and surface.
                wrapper.mWrappedCallback.onSurfacePrepared(cameraCaptureSession, surface);
                break;
            }
            default : {
                retrofit2.Call call = (retrofit2.Call) target;
                retrofit2.Callback callback = (retrofit2.Callback) arg1;
                Throwable error = (Throwable) arg2;
                callback.onFailure(call, error);
            }
        }
    }
}
