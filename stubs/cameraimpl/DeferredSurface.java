// Stand-in for CameraX's DeferrableSurface under the camera code's second name (androidx.camera isn't served).
package cameraimpl;

import androidx.camera.core.impl.DeferrableSurface;

public class DeferredSurface extends DeferrableSurface {
}
