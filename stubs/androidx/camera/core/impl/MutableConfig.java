// Stand-in for CameraX's MutableConfig (androidx.camera isn't served): a config whose options can be set.
package androidx.camera.core.impl;

public interface MutableConfig extends Config {
}
