package camera.pipeline;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/**
 * Type 0 updates a use case's settings, 1 forwards onSurfacePrepared, and any other type forwards
 * a call failure.
 */
public final class CredentialsKeyFactory implements Runnable {
    public CredentialsKeyFactory(int type,Object target,Object arg1, Object arg2) {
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
                CameraHost host = (CameraHost) target;
                String str = (String) arg1;
                core.SessionSettings settings = (core.SessionSettings) arg2;
                host.debugLog("Use case " + str + " UPDATED");
                // Unlike activation, this neither creates a registry record nor changes its active
                // flag.
                host.attachState.update(str, settings);
                host.updateSessionConfig();
                break;
            }
            case 1 : {
                compat.SessionCompat.StateCallbackWrapper wrapper = (compat.SessionCompat.StateCallbackWrapper) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) arg1;
                Surface surface = (Surface) arg2;
                compat.SessionCallbacks.onSurfacePrepared(wrapper.wrapped, cameraCaptureSession, surface);
                break;
            }
            default : {
                network.CallAdapters.ExecutorCall.FailureDispatch dispatch = (network.CallAdapters.ExecutorCall.FailureDispatch) target;
                network.ResponseCallback callback = (network.ResponseCallback) arg1;
                Throwable error = (Throwable) arg2;
                // The callback receives the outer call object, not the dispatcher itself.
                callback.onFailure(dispatch.outer, error);
            }
        }
    }
}
