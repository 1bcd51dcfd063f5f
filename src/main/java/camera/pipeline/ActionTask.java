/*
 * Holds a type code and up to four arguments, then runs one of two deferred actions. Type 0
 * finishes tearing down a camera capture session and runs a callback after both the session
 * release and the surface termination complete. Every other type binds an EditText to a form field
 * observer, records whether the field already holds text, and then runs an optional follow-up
 * action. Each branch casts the fields to fixed types, so callers must pass arguments in the order
 * that branch reads them.
 */
package camera.pipeline;

import android.widget.EditText;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.loading.FieldBinder;
import app.loading.FieldObserver;
import app.loading.FieldTextWatcher;
import app.profile.EditProfileForm;
import app.types.TypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActionTask implements Runnable {
    /**
     * Parameters are shifted by one against the fields: arg1 is stored in target, arg2 in arg1,
     * and so on, and type comes last.
     */
    public ActionTask(Object arg1, Object arg2,Object arg3, Object arg4,int type) {
        this.type = type;
        this.target = arg1;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.arg3=arg4;
    }

    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                Camera2CameraImpl host = (Camera2CameraImpl) target;
                CaptureSession session = (CaptureSession) arg1;
                DeferrableSurface surface = (DeferrableSurface) arg2;
                Runnable runnable = (Runnable) arg3;
                // The session is dropped from closingSessions before its release begins.
                host.closingSessions.remove(session);
                ListenableFuture releaseFuture = host.releaseSession(session);
                surface.close();
                List list = Arrays.asList(new ListenableFuture[]{releaseFuture, surface.getTerminationFuture()});
                // successfulAsList completes once both futures finish, even when one fails, so the
                // runnable still runs after a failed release or termination.
                Futures.successfulAsList(new ArrayList<ListenableFuture<Object>>(list)).addListener(runnable, TypeUtils.defaultExecutor());
                break;
            }
            default: {
                FieldObserver observer = (FieldObserver) target;
                EditText editText = (EditText) arg1;
                actions.Action action = (actions.Action) arg2;
                EditProfileForm editProfileForm = (EditProfileForm) arg3;
                CharSequence text = editText.getText();
                // filled is set before the watcher is added, so it reflects text already present;
                // both null and empty text count as not filled.
                observer.filled.set(!(text == null || text.length() == 0));
                editText.addTextChangedListener(new FieldTextWatcher(observer, editText, editProfileForm));
                // Each binder key is bound to the same EditText with its own ObservableField
                // value.
                for (Map.Entry entry : (Set<Map.Entry>) observer.binders.entrySet()) {
                    ((FieldBinder) entry.getKey()).bind(editText, (androidx.databinding.ObservableField) entry.getValue());
                }
                // The action is optional; a null action skips the final step.
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }
}
