// Stand-in for CameraX's Camera2ImplConfig (androidx.camera isn't served): the camera2 capture-request options.
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

public final class Camera2ImplConfig implements Config {
    public static final Config.Option<Integer> COMPLETER_HASH = new Config.Option<>("camera2.captureRequest.tag");
    public final Config config;

    public Camera2ImplConfig(Config config) {
        this.config = config;
    }

    public static <T> Config.Option<T> createCaptureRequestOption(CaptureRequest.Key<T> key) {
        return new Config.Option<>("camera2.captureRequest.option." + key.getName());
    }

    public static final class Builder {
        public final MutableOptionsBundle mutableOptions = MutableOptionsBundle.create();
    }
}
