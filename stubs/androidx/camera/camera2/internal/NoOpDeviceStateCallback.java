// Stand-in for CameraX's CameraDeviceStateCallbacks.NoOpDeviceStateCallback (androidx.camera isn't served): ignores every state.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

public final class NoOpDeviceStateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice camera) {
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
    }

    @Override
    public void onError(CameraDevice camera, int error) {
    }
}
