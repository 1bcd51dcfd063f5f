// Stand-in for CameraX's OverrideAeModeForStillCapture (androidx.camera isn't served): remembers that AE pre-capture started.
package androidx.camera.camera2.internal.compat.workaround;

public class OverrideAeModeForStillCapture {
    public boolean preCaptureStarted;
}
