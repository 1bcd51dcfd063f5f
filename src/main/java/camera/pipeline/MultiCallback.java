package camera.pipeline;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import checks.StateChecks;
import app.loading.ViewExtensions;
import util.ScopeHelper;
import app.webview.BaseWebViewFragment;
import webview.ResultTask;
import results.ActionResult;
import interop.CaptureRequestOptionsControl;

import com.dorroVel.fismobile.fragment.claims.ClaimReceiptFragment;

import java.util.Collections;

/**
 * One class behind several callback interfaces. type selects the branch in debugName and
 * onActivityResult, and target must be the object that branch casts to.
 */
public final class MultiCallback implements futures.CallbackFuture.Resolver, mapping.Mapper, NestedScrollView.b_2, ActivityResultCallback, tasks.SuccessListener, tasks.CompleteListener {
    public final int type;
    public final Object target;

    @Override
    public final Object apply(Object value) {
        Context context = (Context) this.target;
        cameracore.CameraInstance instance = (cameracore.CameraInstance) value;
        androidx.camera.lifecycle.d_2 provider = androidx.camera.lifecycle.d_2.f;
        // The instance is stored on the static d_2.f object, and that same object is returned.
        provider.e = instance;
        contexts.ContextChecks.verify(context);
        return provider;
    }

    @Override
    public final String debugName(futures.CallbackFuture.Completer completer) {
        int type = this.type;
        boolean flag = false;
        switch (type) {
            case 0:
                {
                    CameraController owner = (CameraController) this.target;
                    // The update runs on the owner's executor, so the completer is completed
                    // there, not during this call.
                    owner.executor.execute(new MultiTaskRunnable(0, owner, completer));
                    return "updateSessionConfigAsync";
                }
            case 1:
                {
                    CapturePipeline.AePreCaptureTask owner = (CapturePipeline.AePreCaptureTask) this.target;
                    FocusControl focusControl = owner.cameraControl.focusControl;
                    if (!focusControl.active) {
                        // An inactive camera fails the future at once, yet preCaptureStarted is
                        // still set below.
                        completer.setException(new cameracore.CameraOperationException("Camera is not active.", 0));
                    } else {
                        cameraimpl.CaptureRequestConfig.Builder builder = new cameraimpl.CaptureRequestConfig.Builder();
                        builder.template = focusControl.template;
                        builder.useRepeatingSurface = true;
                        cameraimpl.MutableOptions mutableOptions = cameraimpl.MutableOptions.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START.
                        Integer integer = 1;
                        mutableOptions.insert(options.CaptureOptions.createKey(key), integer);
                        builder.addOptions(new options.CaptureOptions(cameraimpl.Options.from(mutableOptions)));
                        // The future resolves to null when this capture completes, and fails on
                        // capture failure or close.
                        builder.addCallback(new CaptureCompleterNullCallback(completer));
                        focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                    owner.aeModeOverride.preCaptureStarted = true;
                    return "AePreCapture";
                }
            case 2:
                {
                    CaptureSession owner = (CaptureSession) this.target;
                    synchronized (owner.lock) {
                        // Only one release may be pending at a time, so a second call while
                        // releaseCompleter is set fails this check.
                        StateChecks.checkState("Release completer expected to be null", owner.releaseCompleter == null ? true : flag);
                        owner.releaseCompleter = completer;
                        return "Release[session=" + owner + "]";
                    }
                }
            // Types other than 0, 1, 2 and 4 take the default branch.
            case 4:
                {
                    CaptureRequestOptionsControl owner = (CaptureRequestOptionsControl) this.target;
                    owner.executor.execute(new QueuedTask(6, owner, completer));
                    return "clearCaptureRequestOptions";
                }
            default:
                {
                    androidx.camera.core.o_2 owner = (androidx.camera.core.o_2) this.target;
                    synchronized (owner.a) {
                        owner.k = completer;
                        return "ProcessingImageReader-close";
                    }
                }
        }
    }

    // Reports the first time the content is scrolled to its end.
    @Override
    public final void f(NestedScrollView view, int scrollY) {
        screens.ScrollTrackedFragment owner = (screens.ScrollTrackedFragment) this.target;
        // The threshold is the largest reachable scrollY. For example, a 2000px child in an 800px
        // view fires at 1200. scrollTracked limits this to once per fragment instance.
        if (scrollY >= (view.getChildAt(0).getHeight() - view.getHeight()) * 1.0 && !owner.scrollTracked) {
            analytics.AnalyticsTracker.track(ViewExtensions.findHost(owner).getCurrent(), analytics.AnalyticsEvents.SCROLLED_TO_BOTTOM);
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
                    // Only a successful result navigates back, and a failed one keeps the screen
                    // open.
                    if (event.success) {
                        ViewExtensions.findHost(fragment).goBack();
                    }
                    return;
                }
            default:
                {
                    BaseWebViewFragment fragment = (BaseWebViewFragment) this.target;
                    ActionResult event = (ActionResult) value;
                    // Every other type hands the result to a ResultTask launched in the fragment's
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
    public final void onLocation(Object value) {
        lambdas.ValueAction owner = (lambdas.ValueAction) this.target;
        Location location = (Location) value;
        owner.invoke(location);
    }

    @Override
    public final void onCompleted(tasks.PendingTask task) {
        androidx.camera.core.ImageProxy imageProxy = (androidx.camera.core.ImageProxy) this.target;
        // Closes the image when the task completes, whatever the outcome.
        imageProxy.close();
    }

    public final void forward(SessionEvent event) {
        SessionHandler.dispatch((SessionHandler) target, event);
    }
}
