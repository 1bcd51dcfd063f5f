// Stand-in for CameraX's ImageWriterCompat (androidx.camera isn't served).
package androidx.camera.core.internal.compat;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

public final class ImageWriterCompat {
    /**
     * Unlike CameraX, which throws below API 23, this stub checks no API level.
     */
    public static ImageWriter newInstance(Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    public static void queueInputImage(ImageWriter writer, Image image) {
        writer.queueInputImage(image);
    }
}
