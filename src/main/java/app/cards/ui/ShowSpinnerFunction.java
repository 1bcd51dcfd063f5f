/*
 * A Kotlin function reference to BaseActivity.showSpinner, bound to the given activity. Invoking
 * it shows that activity's spinner and returns Unit.
 */
package app.cards.ui;

import app.click.BaseActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowSpinnerFunction extends FunctionReferenceImpl implements Function0 {
    public ShowSpinnerFunction(BaseActivity activity) {
        super(0, activity, BaseActivity.class, "showSpinner", "showSpinner()V", 0);
    }

    @Override
    public final Object invoke() {
        ((BaseActivity) this.receiver).showSpinner();
        return Unit.INSTANCE;
    }
}
