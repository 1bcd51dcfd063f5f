// Stand-in for CameraX's FocusMeteringControl (androidx.camera isn't served): the focus state of the stand-in camera.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FocusMeteringControl {
    public boolean active;
    public int template = 1;
    public CallbackToFutureAdapter.Completer<Void> afModeCompleter;
    public final Camera2CameraControlImpl cameraControl;

    public FocusMeteringControl(Camera2CameraControlImpl cameraControl) {
        this.cameraControl = cameraControl;
    }
}
