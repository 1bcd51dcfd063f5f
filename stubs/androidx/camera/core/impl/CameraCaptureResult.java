// Stand-in for CameraX's CameraCaptureResult (androidx.camera isn't served): the camera2 result of a capture.
package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

public interface CameraCaptureResult {
    CaptureResult getCaptureResult();
}
