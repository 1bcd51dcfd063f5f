// Stand-in for CameraX's ImageWriterCompat (androidx.camera isn't served), under the camera code's name and argument order.
package imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

public final class ImageWriters {
    public static ImageWriter newInstance(int maxImages, Surface surface) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    public static void queueInputImage(ImageWriter writer, Image image) {
        writer.queueInputImage(image);
    }
}
