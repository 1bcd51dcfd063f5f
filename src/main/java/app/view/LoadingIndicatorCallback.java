package app.view;

import android.graphics.drawable.Drawable;

import com.dorroVel.fismobile.view.AnimatedLoadingIndicator;

import p.k2_2;

public final class LoadingIndicatorCallback extends d2.c_2 {
    public final AnimatedLoadingIndicator indicator;

    public LoadingIndicatorCallback(AnimatedLoadingIndicator animatedLoadingIndicator) {
        this.indicator = animatedLoadingIndicator;
    }

    @Override
    public final void a(Drawable drawable) {
        r0.d_2.i(drawable, "drawable");
        AnimatedLoadingIndicator animatedLoadingIndicator = this.indicator;
        // The animation is restarted only while looping is set, and it is posted so that it runs
        // after this callback returns.
        if (animatedLoadingIndicator.looping) {
            animatedLoadingIndicator.post(new k2_2(9, animatedLoadingIndicator));
        }
    }
}
