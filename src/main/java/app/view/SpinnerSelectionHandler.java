/*
 * Handles a spinner position selection on AutoSizeFontSpinnerView. It looks up the text at that
 * position, shows it in selectedText, and passes it to each registered selection listener.
 */
package app.view;

import android.widget.SpinnerAdapter;

import com.dorroVel.fismobile.view.AutoSizeFontSpinnerView;

import java.util.ArrayList;

public final class SpinnerSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AutoSizeFontSpinnerView spinnerView;

    public SpinnerSelectionHandler(AutoSizeFontSpinnerView autoSizeFontSpinnerView) {
        super(1);
        this.spinnerView = autoSizeFontSpinnerView;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        SpinnerAdapter adapter = this.spinnerView.binding.spinner.getAdapter();
        // Only a DropdownAdapter is read; any other adapter yields null text, which is still shown
        // and still sent to listeners.
        DropdownAdapter dropdownAdapter = adapter instanceof DropdownAdapter ? (DropdownAdapter) adapter : null;
        // For example, items [a, b, c] with position 2 give "c".
        Object item = dropdownAdapter != null ? dropdownAdapter.getItem(intValue) : null;
        String text = item instanceof String ? (String) item : null;
        this.spinnerView.binding.selectedText.setText(text);
        // Listeners run in list order, after the label has been updated.
        for (kotlin.jvm.functions.Function1 listener : this.spinnerView.selectionListeners) {
            listener.invoke(text);
        }
        return kotlin.Unit.INSTANCE;
    }
}
