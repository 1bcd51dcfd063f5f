// Stand-in for CameraX's SurfaceViewImplementation (androidx.camera isn't served): tells its listener once the surface is free.
package androidx.camera.view;

public class SurfaceViewImplementation extends PreviewViewImplementation {
    public PreviewViewImplementation.OnSurfaceNotInUseListener mOnSurfaceNotInUseListener;
}
