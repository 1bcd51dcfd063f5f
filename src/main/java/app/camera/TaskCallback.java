/*
 * One callback type serves three interfaces, and kind chooses how first and second are cast. As a
 * Resolver, attachCompleter does one of three things: starts CameraX initialization on its
 * executor (kind 1), chains provider shutdown to CameraX initialization and completes with the
 * CameraX instance on the main thread (kind 2), or provides a Surface to a TextureView's surface
 * request (other kinds). It returns a label for the future. As an ActivityResultCallback it
 * launches a LaunchResultTask in the fragment's lifecycle scope, and as an OptionMatcher it copies
 * options into a ForwardingConfig.Builder.
 */
package app.camera;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.click.LauncherResult;
import app.loading.LaunchResultTask;
import app.types.TypeUtils;

import functions.OneArgFunction;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import kotlinx.coroutines.BuildersKt;

import java.util.concurrent.Executor;

public final class TaskCallback implements CallbackToFutureAdapter.Resolver, ActivityResultCallback, Config.OptionMatcher {
    // selects which pair of captured objects and which work the callback handles
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1: {
                CameraX cameraX = (CameraX) this.first;
                Context context = (Context) this.second;
                Executor executor = cameraX.executor;
                // The start time is read when the completer is attached, before the task is
                // queued. It is then handed to initAndRetryRecursively along with the executor,
                // context and completer.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(() -> cameraX.initAndRetryRecursively(executor, elapsedRealtime, context, completer));
                // The returned string only labels the future for debugging; it has no effect on
                // how the future completes.
                return "CameraX initInternal";
            }
            case 2: {
                ProcessCameraProvider provider = (ProcessCameraProvider) this.first;
                CameraX cameraX = (CameraX) this.second;
                // After any shutdown the provider waits for CameraX to initialize, and the completer gets
                // CameraX on the main thread. The chain is attached while the provider's lock is held.
                synchronized (provider.mLock) {
                    // transformAsync on the direct executor requests getInitializeFuture only
                    // after the shutdown future succeeds. A failed shutdown skips initialization
                    // and goes straight to onFailure with that error.
                    Futures.addCallback(
                            FluentFuture.from(provider.mCameraXShutdownFuture).transformAsync(input -> cameraX.getInitializeFuture(), MoreExecutors.directExecutor()),
                            new FutureCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    completer.set(cameraX);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    completer.setException(t);
                                }
                            }, TypeUtils.mainThreadExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            default: {
                TextureViewImplementation textureView = (TextureViewImplementation) this.first;
                Surface surface = (Surface) this.second;
                Log.d("TextureViewImpl", "Surface set on Preview.");
                // The completer is completed with whatever result the surface request reports
                // through its main-thread callback, so the future resolves only when that callback
                // fires.
                textureView.mSurfaceRequest.provideSurface(surface, TypeUtils.mainThreadExecutor(), result -> completer.set(result));
                return "provideSurface[request=" + textureView.mSurfaceRequest + " surface=" + surface + "]";
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Here first is the fragment and second the action to run. The launcher's result and the
        // action are handed to a LaunchResultTask coroutine started in the fragment's lifecycle
        // scope with default start.
        Fragment fragment = (Fragment) this.first;
        OneArgFunction action = (OneArgFunction) this.second;
        LauncherResult result = (LauncherResult) obj;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchResultTask(result, action, null));
    }

    // ForwardingConfig.Builder.fromConfig's matcher: first is the builder, second the source config; every option is
    // copied at its priority.
    @Override
    public final boolean onOptionMatched(Config.Option option) {
        ForwardingConfig.Builder builder = (ForwardingConfig.Builder) this.first;
        Config config = (Config) this.second;
        builder.mutableConfig.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        return true;
    }
}
