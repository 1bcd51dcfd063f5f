// Stand-in for CameraX's ImageReaderProxy (androidx.camera isn't served), under the camera code's name: a source of camera frames.
package cameraimpl;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderHandle {
    ImageProxy acquireLatestImage();

    void setOnImageAvailableListener(Listener listener, Executor executor);

    Surface getSurface();

    int getWidth();

    int getHeight();

    int getImageFormat();

    void close();

    interface Listener {
        void onImageAvailable(ImageReaderHandle reader);
    }
}
