// Stand-in for CameraX's MutableOptionsBundle (androidx.camera isn't served): options that can be set.
package androidx.camera.core.impl;

import java.util.HashMap;

public final class MutableOptionsBundle extends OptionsBundle implements MutableConfig {
    private MutableOptionsBundle() {
        super(new HashMap<>(), new HashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public <T> void insertOption(Config.Option<T> option, T value) {
        insertOption(option, Config.Priority.OPTIONAL, value);
    }

    public <T> void insertOption(Config.Option<T> option, Config.Priority priority, T value) {
        // Overwrites any earlier value and priority; CameraX keeps one value per priority and
        // rejects conflicting ones.
        options.put(option, value);
        priorities.put(option, priority);
    }
}
