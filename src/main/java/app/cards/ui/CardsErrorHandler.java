/*
 * A one-argument function for API failures. It casts its argument to ApiException, shows it
 * through the fragment's BaseActivity.showError with a null second argument, logs it as a debug
 * message and returns Unit.
 */
package app.cards.ui;

import com.dorroVel.fismobile.api.exception.ApiException;
import com.dorroVel.fismobile.fragment.cards.CardsFragment;

import app.click.BaseActivity;

import app.loading.ViewExtensions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.LogDebugKt;

import kotlin.jvm.internal.Lambda;

public final class CardsErrorHandler extends Lambda implements Function1 {
    public final CardsFragment fragment;

    public CardsErrorHandler(CardsFragment cardsFragment) {
        super(1);
        this.fragment = cardsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other argument type throws ClassCastException here.
        ApiException it = (ApiException) obj;
        BaseActivity<?> activity = ViewExtensions.baseActivity(this.fragment);
        activity.showError(it, null);
        LogDebugKt.logDebug("Request error: " + it);
        return Unit.INSTANCE;
    }
}
