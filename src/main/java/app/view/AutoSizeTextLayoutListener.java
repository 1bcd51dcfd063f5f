package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.AutoSizeFontTextView;

public final class AutoSizeTextLayoutListener implements View.OnLayoutChangeListener {
    public final AutoSizeFontTextView textView;

    public AutoSizeTextLayoutListener(AutoSizeFontTextView autoSizeFontTextView) {
        this.textView = autoSizeFontTextView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Runs once: it removes itself on the first layout change.
        view.removeOnLayoutChangeListener(this);
        AutoSizeFontTextView autoSizeFontTextView = this.textView;
        // Stores a quarter of the laid-out width, for example 400 px gives 100.
        autoSizeFontTextView.quarterWidth = autoSizeFontTextView.getWidth() / 4;
    }
}
