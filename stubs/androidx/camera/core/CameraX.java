// Stand-in for CameraX's CameraX instance (androidx.camera isn't served): the camera stack, initialized at once.
package androidx.camera.core;

import android.content.Context;

import androidx.camera.core.impl.utils.executor.DirectExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class CameraX {
    public final Executor executor = new DirectExecutor();

    /**
     * Completes at once and ignores its arguments; CameraX's version sets up the camera stack and
     * retries failed attempts.
     */
    public void initAndRetryRecursively(Executor executor, long startMs, Context context, CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
    }

    public ListenableFuture<Void> getInitializeFuture() {
        return Futures.immediateFuture(null);
    }
}
