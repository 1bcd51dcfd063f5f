// Stand-in for CameraX's SessionConfig (androidx.camera isn't served): only its error listener.
package androidx.camera.core.impl;

public final class SessionConfig {
    public interface ErrorListener {
        void onError();
    }
}
