// Stand-in for CameraX's CameraCaptureFailure (androidx.camera isn't served): why a capture failed.
package androidx.camera.core.impl;

public class CameraCaptureFailure {
}
