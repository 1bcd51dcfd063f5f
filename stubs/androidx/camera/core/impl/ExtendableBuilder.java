// Stand-in for CameraX's ExtendableBuilder (androidx.camera isn't served): a builder over a mutable config
// (CameraX's getMutableConfig, under the name the code overrides).
package androidx.camera.core.impl;

public interface ExtendableBuilder<T> {
    MutableConfig getUseCaseConfig();
}
