package app.cards.ui;

import app.click.BaseActivity;

import core.UnitValue;

import functions.NoArgFunction;

import lambdas.MethodReference;

/**
 * Function object that calls hideSpinner on the activity it captured and returns Unit.
 */
public final class HideSpinnerFunction extends MethodReference implements NoArgFunction {
    public HideSpinnerFunction(BaseActivity activity) {
        super(activity, BaseActivity.class, "hideSpinner", "hideSpinner()V");
    }

    @Override
    public final Object invoke() {
        ((BaseActivity) this.receiver).hideSpinner();
        return UnitValue.INSTANCE;
    }
}
