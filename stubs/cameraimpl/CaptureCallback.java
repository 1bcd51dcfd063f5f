// Stand-in for CameraX's CameraCaptureCallback under the camera code's second name (androidx.camera isn't served).
package cameraimpl;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;

public abstract class CaptureCallback extends CameraCaptureCallback {
    @Override
    public void onCaptureCompleted(CameraCaptureResult result) {
        onCaptureCompleted((CaptureResultHolder) result::getCaptureResult);
    }

    public void onCaptureCompleted(CaptureResultHolder holder) {
    }
}
