// Stand-in for CameraX's MainThreadExecutor (androidx.camera isn't served): the shared main-thread executor slot.
package androidx.camera.core.impl.utils.executor;

public final class MainThreadExecutor {
    public static volatile HandlerScheduledExecutorService sInstance;
}
