// Stand-in for CameraX's OverrideAeModeForStillCapture (androidx.camera isn't served): remembers that AE pre-capture
// started; devices with the auto-flash under-exposure quirk need their capture results watched.
package androidx.camera.camera2.internal.compat.workaround;

import java.util.Set;

public class OverrideAeModeForStillCapture {
    public static final String QUIRK = "AutoFlashUnderExposedQuirk";
    private final boolean quirk;
    public boolean preCaptureStarted;

    public OverrideAeModeForStillCapture(Set<String> quirks) {
        quirk = quirks.contains(QUIRK);
    }

    public boolean shouldOverride() {
        return quirk;
    }
}
