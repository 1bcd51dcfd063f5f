/*
 * A no-argument action that dismisses an AlertDialog, then runs the onDismiss callback held by a
 * lazily obtained DialogViewModel, if one is set.
 */
package app.view;

import android.app.AlertDialog;

import viewmodel.DialogViewModel;

public final class DialogDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AlertDialog dialog;
    public final kotlin.Lazy<? extends DialogViewModel> viewModel;

    public DialogDismissAction(AlertDialog alertDialog, kotlin.Lazy<? extends DialogViewModel> viewModel) {
        super(0);
        this.dialog = alertDialog;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        // getValue creates the view model on first access; when onDismiss is null, only the dialog
        // closes.
        kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.viewModel.getValue().onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
