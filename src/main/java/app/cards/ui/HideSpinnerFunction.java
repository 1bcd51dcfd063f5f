/*
 * A Kotlin function reference to BaseActivity.hideSpinner, bound to the given activity. Invoking
 * it hides that activity's spinner and returns Unit.
 */
package app.cards.ui;

import app.click.BaseActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HideSpinnerFunction extends FunctionReferenceImpl implements Function0 {
    public HideSpinnerFunction(BaseActivity activity) {
        super(0, activity, BaseActivity.class, "hideSpinner", "hideSpinner()V", 0);
    }

    @Override
    public final Object invoke() {
        ((BaseActivity) this.receiver).hideSpinner();
        return Unit.INSTANCE;
    }
}
