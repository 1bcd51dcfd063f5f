// Stand-in for CameraX's Futures helpers under the camera code's name (androidx.camera isn't served).
package futureutils;

import com.google.common.util.concurrent.Futures;

import async.AsyncResult;

public final class FutureHelpers {
    public static AsyncResult immediate(Object value) {
        return AsyncResult.of(Futures.immediateFuture(value));
    }

    /** A view of the future that cancelling leaves the future itself running. */
    public static AsyncResult nonCancelling(AsyncResult future) {
        return AsyncResult.of(Futures.nonCancellationPropagating(future));
    }
}
