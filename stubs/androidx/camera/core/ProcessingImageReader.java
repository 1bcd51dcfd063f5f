// Stand-in for CameraX's ProcessingImageReader (androidx.camera isn't served): a reader whose close is awaited.
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProcessingImageReader {
    public final Object mLock = new Object();
    public CallbackToFutureAdapter.Completer<Void> mCloseCompleter;
}
