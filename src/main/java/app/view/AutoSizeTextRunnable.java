/*
 * A deferred task that refits an AutoSizeFontTextView's font by passing the view's current text to
 * adjustTextSize.
 */
package app.view;

import com.dorroVel.fismobile.view.AutoSizeFontTextView;

public final class AutoSizeTextRunnable implements Runnable {
    public final AutoSizeFontTextView textView;

    public AutoSizeTextRunnable(AutoSizeFontTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.adjustTextSize(textView.getText());
    }
}
