// Stand-in for CameraX's Camera2CapturePipeline (androidx.camera isn't served): the steps around a still capture
// (focus, torch or AE pre-capture), each a trigger request sent to the stand-in camera control.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.workaround.OverrideAeModeForStillCapture;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class Camera2CapturePipeline {
    public final Set<String> quirks = new HashSet<>();
    public int template = 1;
    public final Executor executor;
    public final Camera2CameraControlImpl cameraControl;
    public boolean legacyDevice;
    public final TorchAsFlash torchAsFlash = new TorchAsFlash();

    public Camera2CapturePipeline(Camera2CameraControlImpl cameraControl) {
        this.cameraControl = cameraControl;
        executor = cameraControl.executor;
    }

    public static final class TorchAsFlash {
        public boolean enabled;
    }

    /** Sends one request carrying a trigger; the future ends with the request. */
    static ListenableFuture<Object> trigger(Camera2CameraControlImpl control, CaptureRequest.Key<Integer> key, int value) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            CaptureConfig.Builder builder = new CaptureConfig.Builder();
            builder.template = control.focusControl.template;
            builder.useRepeatingSurface = true;
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), value);
            builder.addOptions(new Camera2ImplConfig(OptionsBundle.from(options)));
            builder.addCallback(new CameraCaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureResult result) {
                    completer.set(true);
                }

                @Override
                public void onCaptureFailed(CameraCaptureFailure failure) {
                    completer.setException(new IllegalStateException(key.getName() + " failed"));
                }
            });
            control.submitCaptureRequests(Collections.singletonList(builder.build()));
            return key.getName();
        });
    }

    /** Flash mode 1 (on) always fires, 0 (auto) when the camera asks for flash, 2 (off) never. */
    static boolean isFlashRequired(int flashMode, TotalCaptureResult result) {
        if (flashMode == 1) return true;
        Integer aeState = result == null ? null : result.get(CaptureResult.CONTROL_AE_STATE);
        return flashMode == 0 && aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
    }

    public interface Task {
        ListenableFuture<Object> preCapture(TotalCaptureResult result);

        void postCapture();
    }

    public static final class Pipeline {
        public final int template;
        public final Executor executor;
        public final Camera2CameraControlImpl cameraControl;
        public final boolean legacyDevice;
        public final OverrideAeModeForStillCapture aeModeOverride;
        public final List<Object> tasks = new ArrayList<>();

        public Pipeline(int template, Executor executor, Camera2CameraControlImpl cameraControl, boolean legacyDevice, OverrideAeModeForStillCapture aeModeOverride) {
            this.template = template;
            this.executor = executor;
            this.cameraControl = cameraControl;
            this.legacyDevice = legacyDevice;
            this.aeModeOverride = aeModeOverride;
        }

        public void postCapture() {
            for (Object task : tasks) ((Task) task).postCapture();
        }
    }

    /** Triggers auto focus before the capture and cancels it after. */
    public static final class FocusTask implements Task {
        private final Camera2CameraControlImpl cameraControl;

        public FocusTask(Camera2CameraControlImpl cameraControl) {
            this.cameraControl = cameraControl;
        }

        @Override
        public ListenableFuture<Object> preCapture(TotalCaptureResult result) {
            return trigger(cameraControl, CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        }

        @Override
        public void postCapture() {
            trigger(cameraControl, CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        }
    }

    /** Lights the torch as the flash when flash is required, and puts it out after. */
    public static final class TorchTask implements Task {
        private final Camera2CameraControlImpl cameraControl;
        private final int flashMode;
        private boolean torchOn;

        public TorchTask(Camera2CameraControlImpl cameraControl, int flashMode) {
            this.cameraControl = cameraControl;
            this.flashMode = flashMode;
        }

        @Override
        public ListenableFuture<Object> preCapture(TotalCaptureResult result) {
            torchOn = isFlashRequired(flashMode, result);
            return torchOn ? trigger(cameraControl, CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH) : Futures.immediateFuture(false);
        }

        @Override
        public void postCapture() {
            if (torchOn) trigger(cameraControl, CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    /** Runs the AE pre-capture sequence when flash is required, and cancels it after. */
    public static final class AePreCaptureTask implements Task {
        public final Camera2CameraControlImpl cameraControl;
        public final int flashMode;
        public final OverrideAeModeForStillCapture aeModeOverride;

        public AePreCaptureTask(Camera2CameraControlImpl cameraControl, int flashMode, OverrideAeModeForStillCapture aeModeOverride) {
            this.cameraControl = cameraControl;
            this.flashMode = flashMode;
            this.aeModeOverride = aeModeOverride;
        }

        @Override
        public ListenableFuture<Object> preCapture(TotalCaptureResult result) {
            if (!isFlashRequired(flashMode, result)) return Futures.immediateFuture(false);
            aeModeOverride.preCaptureStarted = true;
            return trigger(cameraControl, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        }

        @Override
        public void postCapture() {
            if (!aeModeOverride.preCaptureStarted) return;
            aeModeOverride.preCaptureStarted = false;
            trigger(cameraControl, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
        }
    }

    /** Waits for the first capture result that passes the check (any result without one). */
    public static final class ResultWaiter implements Camera2CameraControlImpl.CaptureResultListener {
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }

        private final Checker checker;
        private CallbackToFutureAdapter.Completer<Object> completer;
        public final ListenableFuture<Object> future;

        /**
         * The stub ignores timeoutNs, so the future has no time limit; CameraX's waiter completes
         * with null once that time has passed.
         */
        public ResultWaiter(long timeoutNs, Checker checker) {
            this.checker = checker;
            future = CallbackToFutureAdapter.getFuture(c -> {
                completer = c;
                return "waitFor3AResult";
            });
        }

        @Override
        public boolean matches(TotalCaptureResult result) {
            if (checker != null && !checker.check(result)) return false;
            completer.set(result);
            return true;
        }
    }
}
