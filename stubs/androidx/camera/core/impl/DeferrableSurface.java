// Stand-in for CameraX's DeferrableSurface (androidx.camera isn't served): a surface whose end can be awaited.
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class DeferrableSurface {
    private final SettableFuture<Void> termination = SettableFuture.create();

    /**
     * Ends the surface at once here; CameraX waits until its use count reaches zero.
     */
    public void close() {
        termination.set(null);
    }

    public ListenableFuture<Void> getTerminationFuture() {
        return termination;
    }
}
