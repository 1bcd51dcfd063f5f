// Stand-in for CameraX's FutureChain (androidx.camera isn't served): a future with chained steps.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Typed to Object in this stub, unlike CameraX's FutureChain, which is generic in its value type.
 */
public final class FutureChain extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> {
    private FutureChain(ListenableFuture<Object> future) {
        super(future);
    }

    public static FutureChain from(ListenableFuture future) {
        return new FutureChain(future);
    }

    public FutureChain transformAsync(AsyncFunction step, Executor executor) {
        return new FutureChain(com.google.common.util.concurrent.Futures.transformAsync(this, step, executor));
    }
}
