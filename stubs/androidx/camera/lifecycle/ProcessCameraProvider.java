// Stand-in for CameraX's ProcessCameraProvider (androidx.camera isn't served): the process-wide camera provider.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();
    public final Object mLock = new Object();
    public ListenableFuture<Void> mCameraXShutdownFuture = Futures.immediateFuture(null);
    public CameraX mCameraX;
    public Context mContext;
}
