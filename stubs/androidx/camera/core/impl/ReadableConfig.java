// Stand-in for CameraX's ReadableConfig (androidx.camera isn't served): a config that reads through another one
// (CameraX's getConfig, under the name the code overrides).
package androidx.camera.core.impl;

public interface ReadableConfig extends Config {
    Config getWrappedConfig();
}
