package app.cards.ui;

import com.dorroVel.fismobile.api.exception.ApiException;
import com.dorroVel.fismobile.fragment.cards.CardsFragment;

import app.click.BaseActivity;

import app.loading.ViewExtensions;

import core.UnitValue;

import functions.OneArgFunction;

import helpers.CommonUtils;

import lambdas.LambdaBase;

/**
 * Handles a failed request by showing the error on the host activity and then logging it at debug
 * level.
 */
public final class CardsErrorHandler extends LambdaBase implements OneArgFunction {
    public final CardsFragment fragment;

    public CardsErrorHandler(CardsFragment cardsFragment) {
        super(1);
        this.fragment = cardsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiException it = (ApiException) obj;
        BaseActivity<?> activity = ViewExtensions.baseActivity(this.fragment);
        int flags = BaseActivity.classFlags;
        // No second argument is passed, so showError gets null.
        activity.showError(it, null);
        CommonUtils.logDebug(this.fragment, "Request error: " + it);
        return UnitValue.INSTANCE;
    }
}
