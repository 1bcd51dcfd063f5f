// Stand-in for CameraX's Camera2ImplConfig (androidx.camera isn't served): the camera2 capture-request options.
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import app.camera.ForwardingConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

// CameraX's Camera2ImplConfig extends CaptureRequestOptions, the readable config that app.camera.ForwardingConfig is.
public final class Camera2ImplConfig extends ForwardingConfig {
    public static final Config.Option<Integer> COMPLETER_HASH = Config.Option.create("camera2.captureRequest.tag");

    public Camera2ImplConfig(Config config) {
        super(config);
    }

    public static <T> Config.Option<T> createCaptureRequestOption(CaptureRequest.Key<T> key) {
        return Config.Option.create("camera2.captureRequest.option." + key.getName());
    }

    /**
     * Unlike CameraX's, this Builder has no setters or build().
     */
    public static final class Builder {
        public final MutableOptionsBundle mutableOptions = MutableOptionsBundle.create();
    }
}
