// Stand-in for CameraX's Camera2CapturePipeline (androidx.camera isn't served): only the AE pre-capture step's state.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.workaround.OverrideAeModeForStillCapture;

public final class Camera2CapturePipeline {
    public static final class AePreCaptureTask {
        public final Camera2CameraControlImpl cameraControl;
        public final OverrideAeModeForStillCapture aeModeOverride;

        public AePreCaptureTask(Camera2CameraControlImpl cameraControl, OverrideAeModeForStillCapture aeModeOverride) {
            this.cameraControl = cameraControl;
            this.aeModeOverride = aeModeOverride;
        }
    }
}
