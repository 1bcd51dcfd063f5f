/*
 * A dialog tied to a MessagesFragment; pressing back finishes the fragment's activity instead of
 * only dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;

import app.click.BaseActivity;

import app.loading.ViewExtensions;

public final class FinishOnBackDialog extends Dialog {
    public final MessagesFragment messagesFragment;

    public FinishOnBackDialog(MessagesFragment messagesFragment, BaseActivity<?> activity, int themeResId) {
        super(activity, themeResId);
        this.messagesFragment = messagesFragment;
    }

    @Override
    public final void onBackPressed() {
        // Super is not called, so the default cancel-on-back handling never runs.
        ViewExtensions.requireActivity(this.messagesFragment).finish();
    }
}
