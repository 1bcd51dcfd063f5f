// Stand-in for CameraX's CaptureSession (androidx.camera isn't served): a capture session and its pending release.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureSession {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> releaseCompleter;
}
