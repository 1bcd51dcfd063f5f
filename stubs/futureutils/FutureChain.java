// Stand-in for CameraX's FutureChain under the camera code's name (androidx.camera isn't served): a future with chained steps.
package futureutils;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import async.AsyncResult;

public final class FutureChain extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements AsyncResult<Object> {
    private FutureChain(ListenableFuture<Object> future) {
        super(future);
    }

    public static FutureChain from(AsyncResult future) {
        return new FutureChain(future);
    }

    public FutureChain transformAsync(AsyncTransform step, Executor executor) {
        return new FutureChain(Futures.transformAsync(this, step::apply, executor));
    }
}
