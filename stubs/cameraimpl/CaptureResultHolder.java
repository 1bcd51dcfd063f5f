// Stand-in for CameraX's CameraCaptureResult under the camera code's second name (androidx.camera isn't served).
package cameraimpl;

import androidx.camera.core.impl.CameraCaptureResult;

public interface CaptureResultHolder extends CameraCaptureResult {
}
