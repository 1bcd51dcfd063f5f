/*
 * Keeps a currency separator character at the front of a CurrencyEditTextView's text.
 * beforeTextChanged records whether an edit replaced exactly the second character.
 * afterTextChanged then uses that flag to rewrite the Editable in place while the watcher is
 * detached.
 */
package app.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorroVel.fismobile.view.CurrencyEditTextView;

import java.lang.ref.WeakReference;

import currency.CurrencyFormatter;

public final class CurrencyTextWatcher implements TextWatcher {
    /**
     * Set by beforeTextChanged and read by the afterTextChanged that follows; it is true only when
     * one character at index 1 was replaced by one character.
     */
    public boolean replacedSecondChar;
    /**
     * The view is held weakly, so the watcher does not keep it alive; once it has been collected,
     * edits pass through unchanged.
     */
    public final WeakReference<CurrencyEditTextView> viewRef;

    public CurrencyTextWatcher(CurrencyEditTextView currencyEditTextView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyEditTextView, "currencyEditTextView");
        this.viewRef = new WeakReference<>(currencyEditTextView);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "s");
        CurrencyEditTextView currencyEditTextView = this.viewRef.get();
        if (currencyEditTextView != null) {
            // Detaching stops the edits below from re-entering this method; the watcher is
            // attached again at the end.
            currencyEditTextView.removeTextChangedListener(this);
            Character character = kotlin.text.StringsKt.getOrNull(editable, 1);
            char separator = CurrencyFormatter.separator;
            if (character == null || character.charValue() != separator) {
                character = kotlin.text.StringsKt.getOrNull(editable, 0);
                if (character != null && character.charValue() == separator) {
                    // With S standing for the separator: when the text starts with S and the
                    // second character was just overwritten, the separator is dropped, so "S423"
                    // becomes "423".
                    if (this.replacedSecondChar) {
                        editable.delete(0, 1);
                        this.replacedSecondChar = false;
                    } else {
                        // Otherwise a second separator at index 2 is removed, so "S1S2" becomes
                        // "S12".
                        character = kotlin.text.StringsKt.getOrNull(editable, 2);
                        if (character != null && character.charValue() == separator) {
                            editable.delete(2, 3);
                        }
                    }
                }
            } else {
                // The separator sits second, so it is moved to the front: "1S23" becomes "123",
                // then "S123".
                editable.delete(1, 2);
                editable.insert(0, String.valueOf(separator));
            }
            currencyEditTextView.addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.replacedSecondChar = false;
        // For example, overwriting the character at index 1 sets the flag, while typing or
        // deleting anywhere else clears it.
        if (start == 1 && count == 1 && after == 1) {
            this.replacedSecondChar = true;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
