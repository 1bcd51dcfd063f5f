/*
 * Refits an AutoSizeFontTextView's font after each edit. When the view has no width yet, the work
 * is deferred through AutoSizeTextRunnable.
 */
package app.view;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.dorroVel.fismobile.view.AutoSizeFontTextView;

public final class AutoSizeTextWatcher implements TextWatcher {
    public final AutoSizeFontTextView textView;

    public AutoSizeTextWatcher(AutoSizeFontTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            new SpannableStringBuilder();
        }
        // A width of 0 means the view has not been measured, so there is nothing to fit against
        // yet; post runs the resize later from the view's message queue.
        if (this.textView.getWidth() > 0) {
            textView.adjustTextSize(textView.getText());
            return;
        }
        textView.post(new AutoSizeTextRunnable(textView));
    }

    /**
     * Only afterTextChanged reacts; the other two callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
