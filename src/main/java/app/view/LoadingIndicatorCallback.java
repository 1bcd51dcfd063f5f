/*
 * Keeps an AnimatedLoadingIndicator running: when its drawable's animation finishes and the
 * indicator is marked looping, the callback posts a follow-up task to the indicator.
 */
package app.view;

import android.graphics.drawable.Drawable;

import com.dorroVel.fismobile.view.AnimatedLoadingIndicator;

import camera.pipeline.DeferredRunnable;

public final class LoadingIndicatorCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final AnimatedLoadingIndicator indicator;

    public LoadingIndicatorCallback(AnimatedLoadingIndicator animatedLoadingIndicator) {
        this.indicator = animatedLoadingIndicator;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "drawable");
        AnimatedLoadingIndicator animatedLoadingIndicator = this.indicator;
        // Once looping is false, the chain stops after the current run ends.
        if (animatedLoadingIndicator.looping) {
            // Posting defers the task to the view's message queue instead of running it inside the
            // end callback.
            animatedLoadingIndicator.post(new DeferredRunnable(9, animatedLoadingIndicator));
        }
    }
}
