package app.view;

import android.app.AlertDialog;

import viewmodel.DialogViewModel;

public final class DialogDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AlertDialog dialog;
    public final kotlin.Lazy<? extends DialogViewModel> tracker;

    public DialogDismissAction(AlertDialog alertDialog, kotlin.Lazy<? extends DialogViewModel> analyticsTracker) {
        super(0);
        this.dialog = alertDialog;
        this.tracker = analyticsTracker;
    }

    @Override
    public final Object invoke() {
        // The dialog is dismissed first, then the dismiss callback of the view model is run if one
        // is set.
        this.dialog.dismiss();
        kotlin.jvm.functions.Function0<kotlin.Unit> aVar = this.tracker.getValue().onDismiss;
        if (aVar != null) {
            aVar.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
