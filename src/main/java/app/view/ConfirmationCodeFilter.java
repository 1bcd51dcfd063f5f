/*
 * An input filter that accepts an insertion only when the whole source text matches
 * ConfirmationCodeEditView.CODE_PATTERN.
 */
package app.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.dorroVel.fismobile.view.ConfirmationCodeEditView;

public final class ConfirmationCodeFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // Returning an empty string drops the attempted change entirely.
        return ConfirmationCodeEditView.CODE_PATTERN.matcher(charSequence.toString()).matches() ? charSequence.toString() : "";
    }
}
