// Stand-in for CameraX's SafeCloseImageReaderProxy under its shrunk name and members, as the ZSL code calls it
// (androidx.camera isn't served): e = setOnImageAvailableListener, f = getWidth, c = getHeight, d = getImageFormat.
package androidx.camera.core;

import android.view.Surface;

import java.util.concurrent.Executor;

import cameraimpl.ImageReaderHandle;

public final class p_2 extends SafeCloseImageReaderProxy {
    private final ImageReaderHandle reader;

    public p_2(ImageReaderHandle reader) {
        this.reader = reader;
    }

    @Override
    public void safeClose() {
        super.safeClose();
        reader.close();
    }

    public void e(ImageReaderHandle.Listener listener, Executor executor) {
        reader.setOnImageAvailableListener(listener, executor);
    }

    public Surface getSurface() {
        return reader.getSurface();
    }

    public int f() {
        return reader.getWidth();
    }

    public int c() {
        return reader.getHeight();
    }

    public int d() {
        return reader.getImageFormat();
    }
}
