// Stand-in for CameraX's Camera2CapturePipeline under the camera code's name (androidx.camera isn't served).
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CapturePipeline;

public final class CapturePipeline extends Camera2CapturePipeline {
    public CapturePipeline(Camera2CameraControlImpl cameraControl) {
        super(cameraControl);
    }
}
