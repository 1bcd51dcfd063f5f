/*
 * Fans out camera device state events to a list of callbacks, so several listeners can share one
 * CameraDevice.StateCallback slot. The constructor copies the given list into its own list and
 * drops any NoOpDeviceStateCallback. Each event method then calls the same method on every kept
 * callback, in list order.
 */
package camera.pipeline;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeStateCallback extends CameraDevice.StateCallback {
    public final ArrayList<CameraDevice.StateCallback> callbacks;

    public CompositeStateCallback(ArrayList<CameraDevice.StateCallback> list) {
        // Because the list is copied, later changes to the passed list do not reach this instance.
        // An empty list, or one holding only no-op callbacks, leaves every event with nothing to
        // call.
        ArrayList<CameraDevice.StateCallback> kept = new ArrayList<>();
        this.callbacks = kept;
        Iterator<CameraDevice.StateCallback> iterator = list.iterator();
        while (iterator.hasNext()) {
            CameraDevice.StateCallback next = iterator.next();
            if (!(next instanceof androidx.camera.camera2.internal.NoOpDeviceStateCallback)) {
                kept.add(next);
            }
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onClosed(CameraDevice camera) {
        // The loop has no catch, so a callback that throws stops delivery to the callbacks after
        // it.
        Iterator<CameraDevice.StateCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onClosed(camera);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice camera) {
        Iterator<CameraDevice.StateCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDisconnected(camera);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice camera, int error) {
        Iterator<CameraDevice.StateCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(camera, error);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice camera) {
        Iterator<CameraDevice.StateCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onOpened(camera);
        }
    }
}
