// Stand-in for CameraX's Camera2CameraControlImpl (androidx.camera isn't served): numbers session updates and completes their
// waiters, with its capture pipeline.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.utils.executor.DirectExecutor;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public final Executor executor = new DirectExecutor();
    public final FocusMeteringControl focusControl = new FocusMeteringControl(this);
    public final Camera2CapturePipeline capturePipeline = new Camera2CapturePipeline(this);
    public final List<CaptureConfig> submittedRequests = new ArrayList<>();
    public long sessionUpdateId;

    public void submitCaptureRequests(List<CaptureConfig> requests) {
        submittedRequests.addAll(requests);
    }

    public final CameraControlSessionCallback sessionCallback = new CameraControlSessionCallback();

    public void addCaptureResultListener(CaptureResultListener listener) {
        sessionCallback.listeners.add(listener);
    }

    public long updateSessionConfig() {
        return ++sessionUpdateId;
    }

    /** A capture result belongs to session update [id] or a later one when its request is tagged so. */
    public static boolean isSessionUpdated(TotalCaptureResult result, long id) {
        Object tag = result.getRequest().getTag();
        return tag instanceof Long && (Long) tag >= id;
    }

    /**
     * Completes at once in this stub, unlike CameraX, whose future completes only when a capture
     * result tagged with this session update id or a later one arrives.
     */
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
