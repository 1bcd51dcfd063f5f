// Stand-in for CameraX's use of ListenableFuture under the camera code's name (androidx.camera isn't served).
package async;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult<V> extends ListenableFuture<V> {
    static <V> AsyncResult<V> of(ListenableFuture<V> future) {
        final class Forwarding extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> implements AsyncResult<V> {
            Forwarding() {
                super(future);
            }
        }
        return future instanceof AsyncResult ? (AsyncResult<V>) future : new Forwarding();
    }
}
