// Stand-in for CameraX's ProcessCameraProvider (androidx.camera isn't served): the process-wide camera provider.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.camera.TaskCallback;
import camera.pipeline.MultiCallback;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();
    public final Object mLock = new Object();
    public ListenableFuture<Void> mCameraXShutdownFuture = Futures.immediateFuture(null);
    public CameraX mCameraX;
    public Context mContext;

    /** The process's provider, once CameraX is initialized (the resolver is the app's TaskCallback, kind 2; the transform its MultiCallback, kind 0). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ListenableFuture<Object> cameraX = CallbackToFutureAdapter.getFuture(new TaskCallback(2, sAppInstance, new CameraX()));
        MultiCallback transform = new MultiCallback(0, context);
        return Futures.transform(cameraX, value -> (ProcessCameraProvider) transform.apply(value), MoreExecutors.directExecutor());
    }
}
