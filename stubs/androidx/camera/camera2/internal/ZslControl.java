// Stand-in for CameraX's ZslControl (androidx.camera isn't served): keeps recent frames of a session for reprocessing.
package androidx.camera.camera2.internal;

import android.util.Size;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.SessionConfig;

public interface ZslControl {
    void configure(Size size, SessionConfig.Builder builder);

    boolean queueImage(ImageProxy imageProxy);

    void setClosed(boolean closed);

    ImageProxy dequeueImage();
}
