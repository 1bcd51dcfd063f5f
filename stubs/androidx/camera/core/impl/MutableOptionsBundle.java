// Stand-in for CameraX's MutableOptionsBundle (androidx.camera isn't served): options that can be set.
package androidx.camera.core.impl;

import java.util.HashMap;

public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new HashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public <T> void insertOption(Config.Option<T> option, T value) {
        options.put(option, value);
    }
}
