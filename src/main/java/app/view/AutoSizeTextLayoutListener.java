/*
 * A one-shot layout listener that stores a quarter of an AutoSizeFontTextView's width once the
 * view has been laid out.
 */
package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.AutoSizeFontTextView;

public final class AutoSizeTextLayoutListener implements View.OnLayoutChangeListener {
    public final AutoSizeFontTextView textView;

    public AutoSizeTextLayoutListener(AutoSizeFontTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The listener removes itself first, so this runs only on the first layout change it sees.
        view.removeOnLayoutChangeListener(this);
        // Integer division truncates, so a width of 403 gives 100.
        textView.quarterWidth = textView.getWidth() / 4;
    }
}
