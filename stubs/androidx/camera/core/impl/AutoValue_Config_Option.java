// Stand-in for CameraX's AutoValue_Config_Option (androidx.camera isn't served): the one implementation of Config.Option.
package androidx.camera.core.impl;

public final class AutoValue_Config_Option<T> extends Config.Option<T> {
    AutoValue_Config_Option(String id) {
        super(id);
    }
}
