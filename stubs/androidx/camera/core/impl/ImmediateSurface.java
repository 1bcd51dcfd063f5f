// Stand-in for CameraX's ImmediateSurface (androidx.camera isn't served): a surface known at once.
package androidx.camera.core.impl;

import android.util.Size;
import android.view.Surface;

public final class ImmediateSurface extends DeferrableSurface {
    public final Surface surface;
    public final Size size;
    public final int format;

    public ImmediateSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
