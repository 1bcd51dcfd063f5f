// Stand-in for CameraX's SafeCloseImageReaderProxy (androidx.camera isn't served): an image reader closed once its images are.
package androidx.camera.core;

import android.view.Surface;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.ImageReaderProxy;

public class SafeCloseImageReaderProxy {
    private final ImageReaderProxy reader;
    public boolean closed;

    public SafeCloseImageReaderProxy(ImageReaderProxy reader) {
        this.reader = reader;
    }

    public void safeClose() {
        closed = true;
        // Closes the reader at once, unlike CameraX, which waits until every image it handed out
        // is closed.
        reader.close();
    }

    public void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
        reader.setOnImageAvailableListener(listener, executor);
    }

    public Surface getSurface() {
        return reader.getSurface();
    }

    public int getWidth() {
        return reader.getWidth();
    }

    public int getHeight() {
        return reader.getHeight();
    }

    public int getImageFormat() {
        return reader.getImageFormat();
    }
}
