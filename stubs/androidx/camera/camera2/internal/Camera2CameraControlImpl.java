// Stand-in for CameraX's Camera2CameraControlImpl (androidx.camera isn't served): numbers session updates and completes their waiters.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.utils.executor.DirectExecutor;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public final Executor executor = new DirectExecutor();
    public long sessionUpdateId;

    public long updateSessionConfig() {
        return ++sessionUpdateId;
    }

    public ListenableFuture<Void> waitForSessionUpdateId(long id) {
        return Futures.immediateFuture(null);
    }

    public interface CaptureResultListener {
        boolean matches(TotalCaptureResult result);
    }

    public static final class CameraControlSessionCallback {
        public final HashSet<CaptureResultListener> listeners = new HashSet<>();
    }
}
