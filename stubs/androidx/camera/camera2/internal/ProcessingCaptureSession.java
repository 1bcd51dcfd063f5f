// Stand-in for CameraX's ProcessingCaptureSession (androidx.camera isn't served): the surfaces its processors hold.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;

public final class ProcessingCaptureSession {
    public static final List<DeferrableSurface> heldSurfaces = new ArrayList<>();
    public boolean closed;

    public void close() {
        closed = true;
    }
}
