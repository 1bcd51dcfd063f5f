// Stand-in for CameraX's PreviewViewImplementation (androidx.camera isn't served): only the surface-release listener.
package androidx.camera.view;

public abstract class PreviewViewImplementation {
    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }
}
