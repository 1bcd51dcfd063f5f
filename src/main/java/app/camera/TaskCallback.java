package app.camera;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import app.click.LauncherResult;
import app.loading.LaunchResultTask;
import app.loading.ViewExtensions;
import app.types.TypeUtils;

import camerax.CameraLog;
import camerax.CameraXInstance;
import camerax.InitializeTask;

import functions.OneArgFunction;

import futures.FutureAdapter;

import futureutil.FutureChain;
import futureutil.FutureUtils;

import helpers.LifecycleScopes;

import java.util.concurrent.Executor;

/**
 * One class serves several resolvers, and kind picks which. For kind 1, first is the CameraX
 * instance and second is a context; for kind 2, first is the provider and second is CameraX; for
 * any other kind, first is the texture view and second is the surface.
 */
public final class TaskCallback implements FutureAdapter.Resolver, androidx.activity.result.c_2 {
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
    public final String attachCompleter(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1: {
                CameraXInstance cameraX = (CameraXInstance) this.first;
                Context context = (Context) this.second;
                Executor executor = cameraX.executor;
                // The start time is taken here, before the task is queued, so the initialization
                // timing includes any wait on the executor.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitializeTask(cameraX, context, executor, completer, elapsedRealtime));
                return "CameraX initInternal";
            }
            case 2: {
                androidx.camera.lifecycle.d_2 provider = (androidx.camera.lifecycle.d_2) this.first;
                CameraXInstance cameraX = (CameraXInstance) this.second;
                // The chain is attached while the provider's lock is held, on the main-thread
                // executor.
                synchronized (provider.a) {
                    FutureUtils.addCallback(
                            FutureChain.from(provider.c).transform(new androidx.camera.lifecycle.b_2(cameraX), TypeUtils.mainThreadExecutor()),
                            new androidx.camera.lifecycle.c_2(cameraX, completer), TypeUtils.mainThreadExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            default: {
                androidx.camera.view.e_2 textureView = (androidx.camera.view.e_2) this.first;
                Surface surface = (Surface) this.second;
                CameraLog.log("TextureViewImpl");
                textureView.h.a(surface, TypeUtils.mainThreadExecutor(), result -> completer.set(result));
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
            }
        }
    }

    @Override
    public final void c(Object obj) {
        androidx.fragment.app.q_2 activity = (androidx.fragment.app.q_2) this.first;
        OneArgFunction action = (OneArgFunction) this.second;
        LauncherResult result = (LauncherResult) obj;
        Handler handler = ViewExtensions.mainHandler;
        LifecycleScopes.of(activity).launch(new LaunchResultTask(result, action, null));
    }
}
