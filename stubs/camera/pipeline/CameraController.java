// Stand-in for CameraX's Camera2CameraControlImpl under the camera code's name (androidx.camera isn't served), with its capture pipeline.
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraController extends Camera2CameraControlImpl {
    public final CapturePipeline capturePipeline = new CapturePipeline(this);
}
