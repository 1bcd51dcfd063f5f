// Stand-in for CameraX's OptionsBundle (androidx.camera isn't served): an immutable copy of a config's options.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OptionsBundle implements Config {
    public final Map<Config.Option<?>, Object> options;

    OptionsBundle(Map<Config.Option<?>, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(Config config) {
        return new OptionsBundle(Collections.unmodifiableMap(new HashMap<>(((OptionsBundle) config).options)));
    }
}
