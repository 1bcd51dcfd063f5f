// Stand-in for CameraX's ImageAnalysisNonBlockingAnalyzer (androidx.camera isn't served): keeps the latest frame for analysis.
package androidx.camera.core;

public class ImageAnalysisNonBlockingAnalyzer {
    public final Object mAnalyzerLock = new Object();
    public ImageProxy mPostedImage;
    public ImageProxy mCachedImage;

    /**
     * Always posts the frame here; CameraX caches it while another frame is being analyzed.
     */
    public void onValidImageAvailable(ImageProxy image) {
        mPostedImage = image;
    }
}
