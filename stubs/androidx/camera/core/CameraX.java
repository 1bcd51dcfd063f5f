// Stand-in for CameraX's CameraX instance (androidx.camera isn't served): the initialized camera stack.
package androidx.camera.core;

public final class CameraX {
}
