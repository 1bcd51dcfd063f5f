/*
 * After every edit, tells a data-binding InverseBindingListener that the view's value changed, so
 * two-way binding reads the new text back into the bound property.
 */
package app.view;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

public final class CallbackTextWatcher implements TextWatcher {
    public final androidx.databinding.InverseBindingListener listener;

    public CallbackTextWatcher(androidx.databinding.InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            new SpannableStringBuilder();
        }
        // This fires for every change, including text set from code; the other two callbacks do
        // nothing.
        this.listener.onChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
