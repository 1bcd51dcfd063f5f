// Stand-in for CameraX's SafeCloseImageReaderProxy (androidx.camera isn't served): an image reader closed once its images are.
package androidx.camera.core;

public class SafeCloseImageReaderProxy {
    public boolean closed;

    public void safeClose() {
        closed = true;
    }
}
