// Stand-in for CameraX's TextureViewImplementation (androidx.camera isn't served): the preview's pending surface request.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

public class TextureViewImplementation extends PreviewViewImplementation {
    public SurfaceRequest mSurfaceRequest;
}
