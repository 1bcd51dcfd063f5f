// Stand-in for CameraX's CameraCharacteristicsCompat (androidx.camera isn't served).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        // Reads the characteristics on every call, unlike CameraX, which caches values.
        return characteristics.get(key);
    }
}
