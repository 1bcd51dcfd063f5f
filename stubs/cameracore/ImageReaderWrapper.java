// Stand-in for CameraX's AndroidImageReaderProxy (androidx.camera isn't served), under the camera code's name: an ImageReader's frames.
package cameracore;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

import cameraimpl.ImageReaderHandle;

public final class ImageReaderWrapper implements ImageReaderHandle {
    private final ImageReader reader;

    public ImageReaderWrapper(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public ImageProxy acquireLatestImage() {
        Image image = reader.acquireLatestImage();
        return image == null ? null : new ImageProxy() {
            @Override
            public void close() {
                image.close();
            }

            @Override
            public Image getImage() {
                return image;
            }
        };
    }

    @Override
    public void setOnImageAvailableListener(Listener listener, Executor executor) {
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public void close() {
        reader.close();
    }
}
