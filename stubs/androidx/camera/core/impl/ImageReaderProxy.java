// Stand-in for CameraX's ImageReaderProxy (androidx.camera isn't served): a source of camera frames.
package androidx.camera.core.impl;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    Surface getSurface();

    int getWidth();

    int getHeight();

    int getImageFormat();

    void close();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
