// Stand-in for CameraX's ImageProxy (androidx.camera isn't served): a camera frame that must be closed.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    Image getImage();
}
