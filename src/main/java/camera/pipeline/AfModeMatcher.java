/*
 * Waits for a capture result that shows a requested autofocus mode, then resolves the focus
 * control's pending AF-mode future. The camera control calls matches for each result, and a true
 * return lets it drop this listener. The completer is read from and cleared on the shared
 * FocusMeteringControl, so the first matching listener resolves it and any later match finds null
 * and does nothing further.
 */
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Listener that completes the session's pending AF-mode future once a result reports the requested
 * afMode and passes Camera2CameraControlImpl.isSessionUpdated against timestampNs.
 */
public final class AfModeMatcher implements Camera2CameraControlImpl.CaptureResultListener {
    public final FocusMeteringControl session;
    public final int afMode;
    public final long timestampNs;

    @Override
    public final boolean matches(TotalCaptureResult result) {
        FocusMeteringControl session = this.session;
        int afMode = this.afMode;
        long timestampNs = this.timestampNs;
        boolean matched;
        // Both tests must pass: the result's AF mode must equal the requested one, and
        // isSessionUpdated must accept the result against timestampNs. Otherwise false is returned
        // and MultiTaskRunnable keeps the listener for the next result.
        if (result.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode && Camera2CameraControlImpl.isSessionUpdated(result, timestampNs)) {
            CallbackToFutureAdapter.Completer<Void> completer = session.afModeCompleter;
            if (completer != null) {
                completer.set(null);
                // Clearing the field after set means no second completion is tried on the same
                // future.
                session.afModeCompleter = null;
            }
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    public AfModeMatcher(FocusMeteringControl session, int afMode, long timestampNs) {
        this.session = session;
        this.afMode = afMode;
        this.timestampNs = timestampNs;
    }
}
