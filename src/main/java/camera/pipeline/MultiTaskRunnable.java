/*
 * Runs one posted job chosen by type, with target as the main object and extra as its argument,
 * for camera control, surface cleanup and form views. Case 0 pairs with MultiCallback's
 * session-update resolver. Case 1 passes capture results to listeners such as AfModeMatcher and
 * removes the ones that report a match. Types above 6 reach the default branch, which reads a
 * future into the camera view model's provider value.
 */
package camera.pipeline;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.text.Editable;
import android.view.Surface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dorroVel.fismobile.fragment.profile.EditProfileFragment;
import com.dorroVel.fismobile.view.CurrencyEditTextView;

import java.util.HashSet;
import java.util.concurrent.Future;

import app.camera.Camera2CameraControl;
import scanner.CameraViewModel;
import app.profile.EditProfileForm;
import util.LogHelper;
import databinding.FragmentEditProfileBinding;
import app.types.TypeUtils;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object extra;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    Camera2CameraControlImpl owner = (Camera2CameraControlImpl) this.target;
                    CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer) this.extra;
                    // updateSessionConfig returns an id. propagate then completes the callback
                    // with the outcome of the future that waits for that id's session update, on
                    // the default executor.
                    long updateId = owner.updateSessionConfig();
                    Futures.propagate(true, owner.waitForSessionUpdateId(updateId), callback, TypeUtils.defaultExecutor());
                    return;
                }
            case 1:
                {
                    Camera2CameraControlImpl.CameraControlSessionCallback owner = (Camera2CameraControlImpl.CameraControlSessionCallback) this.target;
                    TotalCaptureResult result = (TotalCaptureResult) this.extra;
                    // Matched listeners are gathered first and removed after the loop, so the
                    // listener collection is not modified while it is being iterated.
                    HashSet set = new HashSet<>();
                    for (Camera2CameraControlImpl.CaptureResultListener listener : owner.listeners) {
                        if (listener.matches(result)) {
                            set.add(listener);
                        }
                    }
                    // Each listener's matches is called once per result, and one that returns
                    // false stays registered for the next result.
                    if (!set.isEmpty()) {
                        owner.listeners.removeAll(set);
                    }
                    return;
                }
            case 2:
                {
                    SessionConfig.ErrorListener owner = (SessionConfig.ErrorListener) this.target;
                    owner.onError();
                    return;
                }
            case 3:
                {
                    Surface surface = (Surface) this.target;
                    SurfaceTexture texture = (SurfaceTexture) this.extra;
                    // Both objects are released, the surface first.
                    surface.release();
                    texture.release();
                    return;
                }
            case 4:
                ((Camera2CameraControl) this.target).updateCompleter((CallbackToFutureAdapter.Completer) this.extra);
                return;
            case 5:
                {
                    EditProfileFragment fragment = (EditProfileFragment) this.target;
                    EditProfileForm form = (EditProfileForm) this.extra;
                    FragmentEditProfileBinding binding = fragment.binding;
                    // Each text view is set only if the binding and the view still exist, so a run
                    // after the view is gone does nothing.
                    if (binding != null) {
                        TextView view = binding.primaryText;
                        if (view != null) {
                            view.setText(form.primaryField.getValue());
                        }
                    }
                    FragmentEditProfileBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        TextView view = binding1.secondaryText;
                        if (view != null) {
                            view.setText(form.secondaryField.getValue());
                        }
                    }
                    return;
                }
            case 6:
                {
                    EditText view = (CurrencyEditTextView) this.target;
                    CharSequence text = (Editable) this.extra;
                    // Moves the cursor to the end of the given text. For a 7-character text the
                    // selection becomes index 7.
                    view.setSelection(text.length());
                    return;
                }
            default:
                {
                    CameraViewModel owner = (CameraViewModel) this.target;
                    Future future = (Future) this.extra;
                    // future.get blocks the running thread until the provider is ready. setValue
                    // on MutableLiveData must be called on the main thread, so this case must run
                    // there.
                    try {
                        ((MutableLiveData) owner.cameraProvider).setValue(future.get());
                    } catch (Throwable error) {
                        String localizedMessage = error.getLocalizedMessage();
                        LogHelper.log(owner, "Exception " + (localizedMessage == null ? "" : localizedMessage));
                    }
                    return;
                }
        }
    }

    public MultiTaskRunnable(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }
}
