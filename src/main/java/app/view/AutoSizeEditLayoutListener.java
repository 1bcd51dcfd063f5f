package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.AutoSizeFontEditText;

public final class AutoSizeEditLayoutListener implements View.OnLayoutChangeListener {
    public final AutoSizeFontEditText editText;

    public AutoSizeEditLayoutListener(AutoSizeFontEditText autoSizeFontEditText) {
        this.editText = autoSizeFontEditText;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Runs once: it removes itself on the first layout change.
        view.removeOnLayoutChangeListener(this);
        AutoSizeFontEditText autoSizeFontEditText = this.editText;
        // Stores a quarter of the laid-out width, for example 400 px gives 100.
        autoSizeFontEditText.quarterWidth = autoSizeFontEditText.getWidth() / 4;
    }
}
