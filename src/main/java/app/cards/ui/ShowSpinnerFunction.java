package app.cards.ui;

import app.click.BaseActivity;

import core.UnitValue;

import functions.NoArgFunction;

import lambdas.MethodReference;

/**
 * Function object that calls showSpinner on the activity it captured and returns Unit.
 */
public final class ShowSpinnerFunction extends MethodReference implements NoArgFunction {
    public ShowSpinnerFunction(BaseActivity activity) {
        super(activity, BaseActivity.class, "showSpinner", "showSpinner()V");
    }

    @Override
    public final Object invoke() {
        ((BaseActivity) this.receiver).showSpinner();
        return UnitValue.INSTANCE;
    }
}
