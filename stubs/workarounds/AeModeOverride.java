// Stand-in for CameraX's OverrideAeModeForStillCapture under the camera code's name (androidx.camera isn't served):
// devices with the auto-flash under-exposure quirk need their capture results watched.
package workarounds;

import androidx.camera.camera2.internal.compat.workaround.OverrideAeModeForStillCapture;

import java.util.Set;

public final class AeModeOverride extends OverrideAeModeForStillCapture {
    public static final String QUIRK = "AutoFlashUnderExposedQuirk";
    private final boolean quirk;

    public AeModeOverride(Set<String> quirks) {
        quirk = quirks.contains(QUIRK);
    }

    public boolean shouldOverride() {
        return quirk;
    }
}
