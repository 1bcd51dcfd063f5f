// Stand-in for CameraX's CaptureConfig (androidx.camera isn't served): one capture request to submit.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    public final int template;
    public final boolean useRepeatingSurface;
    public final List<Config> options;
    public final List<CameraCaptureCallback> callbacks;

    CaptureConfig(Builder builder) {
        template = builder.template;
        useRepeatingSurface = builder.useRepeatingSurface;
        // The built config shares the builder's lists, so later additions to the builder show up
        // here; CameraX copies them at build time.
        options = builder.options;
        callbacks = builder.callbacks;
    }

    public static final class Builder {
        public int template = -1;
        public boolean useRepeatingSurface;
        final List<Config> options = new ArrayList<>();
        final List<CameraCaptureCallback> callbacks = new ArrayList<>();

        public static Builder from(CaptureConfig config) {
            Builder builder = new Builder();
            builder.template = config.template;
            builder.useRepeatingSurface = config.useRepeatingSurface;
            builder.options.addAll(config.options);
            builder.callbacks.addAll(config.callbacks);
            return builder;
        }

        public void addOptions(Config config) {
            options.add(config);
        }

        public void addCallback(CameraCaptureCallback callback) {
            callbacks.add(callback);
        }

        public CaptureConfig build() {
            return new CaptureConfig(this);
        }
    }
}
