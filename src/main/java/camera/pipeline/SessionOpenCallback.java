/*
 * Watches the future that opens a processing capture session. Success is ignored; failure logs the
 * error and closes the owning session.
 */
package camera.pipeline;

import android.util.Log;

import androidx.camera.camera2.internal.ProcessingCaptureSession;

import com.google.common.util.concurrent.FutureCallback;

public final class SessionOpenCallback implements FutureCallback {

    public final ProcessingCaptureSession owner;
    public SessionOpenCallback(ProcessingCaptureSession session) {
        this.owner=session;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.e("ProcessingCaptureSession", "open session failed ", error);
        // Closing the owner releases the session whose open failed.
        owner.close();
    }
}
