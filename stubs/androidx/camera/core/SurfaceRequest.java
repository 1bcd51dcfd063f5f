// Stand-in for CameraX's SurfaceRequest (androidx.camera isn't served): a preview's request for a surface to draw on.
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    public Surface surface;

    /**
     * The listener runs at once here; CameraX calls it only when the camera stops using the
     * surface.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        executor.execute(() -> resultListener.accept(new Result(surface)));
    }

    public static final class Result {
        public final Surface surface;

        Result(Surface surface) {
            this.surface = surface;
        }
    }
}
