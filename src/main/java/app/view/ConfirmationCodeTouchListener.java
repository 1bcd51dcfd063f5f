/*
 * A touch listener for ConfirmationCodeEditView: when a touch is released, it moves focus to the
 * codeInput field and opens the software keyboard for it.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;

import com.dorroVel.fismobile.view.ConfirmationCodeEditView;

import app.loading.ViewExtensions;

public final class ConfirmationCodeTouchListener implements View.OnTouchListener {
    public final ConfirmationCodeEditView codeEditView;

    public ConfirmationCodeTouchListener(ConfirmationCodeEditView confirmationCodeEditView) {
        this.codeEditView = confirmationCodeEditView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ConfirmationCodeEditView confirmationCodeEditView = this.codeEditView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmationCodeEditView, "this$0");
        // Down and move events do nothing; only a release focuses the input.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            View editText = confirmationCodeEditView.codeInput;
            editText.requestFocus();
            ViewExtensions.findActivity(editText).showSoftwareKeyboard(editText);
        }
        // Returning true consumes every event, so the touched view's own touch handling, such as
        // click detection, does not run.
        return true;
    }
}
