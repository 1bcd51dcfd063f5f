/*
 * A deferred task that refits an AutoSizeFontEditText's font by passing the view's current text to
 * adjustTextSize.
 */
package app.view;

import com.dorroVel.fismobile.view.AutoSizeFontEditText;

public final class AutoSizeEditRunnable implements Runnable {
    public final AutoSizeFontEditText editText;

    public AutoSizeEditRunnable(AutoSizeFontEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.adjustTextSize(editText.getText());
    }
}
