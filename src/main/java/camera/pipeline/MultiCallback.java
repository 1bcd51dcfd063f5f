/*
 * Implements several callback interfaces in one class, and the method the caller invokes decides
 * the role. attachCompleter and onActivityResult branch further on type, while apply,
 * onScrollChange, onSuccess and onComplete ignore type and only cast target. Target must therefore
 * be of the class that the invoked method, and type where used, expects. The string returned by
 * attachCompleter is the tag CallbackToFutureAdapter uses to describe the future it creates.
 */
package camera.pipeline;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.widget.NestedScrollView;

import androidx.core.util.Preconditions;
import app.loading.ViewExtensions;
import util.ScopeHelper;
import app.webview.BaseWebViewFragment;
import webview.ResultTask;
import results.ActionResult;
import app.camera.Camera2CameraControl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.dorroVel.fismobile.fragment.claims.ClaimReceiptFragment;

import java.util.Collections;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, androidx.arch.core.util.Function, NestedScrollView.OnScrollChangeListener, ActivityResultCallback, OnSuccessListener, OnCompleteListener {
    /**
     * Read only by attachCompleter and onActivityResult to pick a branch.
     */
    public final int type;
    public final Object target;

    @Override
    public final Object apply(Object value) {
        Context context = (Context) this.target;
        CameraX instance = (CameraX) value;
        ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
        // The instance and the application context are stored on the process-wide provider, and that provider is returned.
        provider.mCameraX = instance;
        // The application context is stored rather than the given one, so the provider keeps a
        // context that lives as long as the application.
        provider.mContext = context.getApplicationContext();
        return provider;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int type = this.type;
        boolean flag = false;
        switch (type) {
            case 0:
                {
                    Camera2CameraControlImpl owner = (Camera2CameraControlImpl) this.target;
                    // The session config update runs on the control's executor through
                    // MultiTaskRunnable type 0, which ties the completer to the wait for the new
                    // session update id.
                    owner.executor.execute(new MultiTaskRunnable(0, owner, completer));
                    return "updateSessionConfigAsync";
                }
            case 1:
                {
                    Camera2CapturePipeline.AePreCaptureTask owner = (Camera2CapturePipeline.AePreCaptureTask) this.target;
                    FocusMeteringControl focusControl = owner.cameraControl.focusControl;
                    // An inactive focus control fails the future at once and sends no trigger.
                    if (!focusControl.active) {
                        completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                    } else {
                        // Builds a single request with the focus control's template on the
                        // repeating surface, carrying CONTROL_AE_PRECAPTURE_TRIGGER with value 1.
                        // The attached null callback resolves the future when that capture
                        // completes.
                        CaptureConfig.Builder builder = new CaptureConfig.Builder();
                        builder.template = focusControl.template;
                        builder.useRepeatingSurface = true;
                        MutableOptionsBundle mutableOptions = MutableOptionsBundle.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer integer = 1;
                        mutableOptions.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), integer);
                        builder.addOptions(new Camera2ImplConfig(OptionsBundle.from(mutableOptions)));
                        builder.addCallback(new CaptureCompleterNullCallback(completer));
                        focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                    // preCaptureStarted is set in both branches, including when the camera is
                    // inactive and no trigger was sent.
                    owner.aeModeOverride.preCaptureStarted = true;
                    return "AePreCapture";
                }
            case 2:
                {
                    CaptureSession owner = (CaptureSession) this.target;
                    synchronized (owner.lock) {
                        // A second release while a completer is still stored fails checkState with
                        // IllegalStateException, because flag is false whenever releaseCompleter
                        // is not null.
                        Preconditions.checkState(owner.releaseCompleter == null ? true : flag, "Release completer expected to be null");
                        owner.releaseCompleter = completer;
                        return "Release[session=" + owner + "]";
                    }
                }
            case 4:
                {
                    Camera2CameraControl owner = (Camera2CameraControl) this.target;
                    owner.executor.execute(() -> {
                        owner.optionsBuilder = new Camera2ImplConfig.Builder();
                        // The options reset and the completer update run together on the control's
                        // executor, in that order.
                        owner.updateCompleter(completer);
                    });
                    return "clearCaptureRequestOptions";
                }
            default:
                {
                    ProcessingImageReader owner = (ProcessingImageReader) this.target;
                    synchronized (owner.mLock) {
                        // The close completer is stored under mLock and replaces any earlier one.
                        owner.mCloseCompleter = completer;
                        return "ProcessingImageReader-close";
                    }
                }
        }
    }

    // Reports the first time the content is scrolled to its end.
    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        screens.ScrollTrackedFragment owner = (screens.ScrollTrackedFragment) this.target;
        // The end is reached when scrollY is at least the child's height minus the view's height.
        // For a 2000-pixel child in an 800-pixel view, that means scrollY of 1200 or more. The
        // scrollTracked flag keeps the event from being sent twice.
        if (scrollY >= (view.getChildAt(0).getHeight() - view.getHeight()) * 1.0 && !owner.scrollTracked) {
            analytics.AnalyticsTracker.track(ViewExtensions.requireActivity(owner).getAnalytics(), analytics.AnalyticsEvents.SCROLLED_TO_BOTTOM);
            owner.scrollTracked = true;
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (type) {
            case 8:
                {
                    ClaimReceiptFragment fragment = (ClaimReceiptFragment) this.target;
                    ActionResult event = (ActionResult) value;
                    // Only a successful result navigates back. A failed one leaves the screen as
                    // it is.
                    if (event.success) {
                        ViewExtensions.requireActivity(fragment).back();
                    }
                    return;
                }
            default:
                {
                    BaseWebViewFragment fragment = (BaseWebViewFragment) this.target;
                    ActionResult event = (ActionResult) value;
                    // Handling of the result is handed to a ResultTask launched in the fragment's
                    // scope.
                    ScopeHelper.scopeOf(fragment).launch(new ResultTask(event, fragment, null));
                    return;
                }
        }
    }

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        // Target must be a ValueAction. It receives the Location that the success listener
        // delivers.
        lambdas.ValueAction owner = (lambdas.ValueAction) this.target;
        Location location = (Location) value;
        owner.invoke(location);
    }

    @Override
    public final void onComplete(Task task) {
        // OnCompleteListener fires on success and on failure alike, so the image is closed in
        // either case.
        androidx.camera.core.ImageProxy imageProxy = (androidx.camera.core.ImageProxy) this.target;
        imageProxy.close();
    }
}
