package app.view;

import android.app.AlertDialog;

import viewmodel.DialogViewModel;

public final class DialogDismissAction extends pc.i_2 implements oc.a_2 {
    public final AlertDialog dialog;
    public final AnalyticsTracker tracker;

    public DialogDismissAction(AlertDialog alertDialog, AnalyticsTracker analyticsTracker) {
        super(0);
        this.dialog = alertDialog;
        this.tracker = analyticsTracker;
    }

    @Override
    public final Object n() {
        // The dialog is dismissed first, then the dismiss callback of the view model is run if one
        // is set.
        this.dialog.dismiss();
        oc.a_2<dc.q_2> aVar = ((DialogViewModel) this.tracker.viewModel.getValue()).onDismiss;
        if (aVar != null) {
            aVar.n();
        }
        return dc.q_2.a;
    }
}
