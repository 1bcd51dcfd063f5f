// Stand-in for CameraX's Futures helpers (androidx.camera isn't served): hands a future's outcome to a completer.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class Futures {
    public static <V> void propagate(boolean cancelBack, ListenableFuture<V> input, CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (Exception e) {
                completer.setException(e.getCause() != null ? e.getCause() : e);
            }
        }, executor);
        if (cancelBack) completer.addCancellationListener(() -> input.cancel(true), executor);
    }
}
