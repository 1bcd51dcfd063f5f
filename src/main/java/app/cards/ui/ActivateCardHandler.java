/*
 * A one-argument Kotlin function that starts an ActivateCardCoroutine for the captured card item
 * when it is given a nonzero number. The coroutine runs through the cards view model's
 * pinLoadedEvent in that view model's scope. Zero does nothing, and every call returns Unit.
 */
package app.cards.ui;

import com.dorroVel.fismobile.fragment.cards.CardsFragment;

import app.steps.ViewModelScopes;

import cards.ActivateCardCoroutine;
import cards.CardItemViewModel;
import cards.CardsViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivateCardHandler extends Lambda implements Function1 {
    public final CardsFragment fragment;
    public final CardItemViewModel viewModel;

    public ActivateCardHandler(CardsFragment cardsFragment, CardItemViewModel itemViewModel) {
        super(1);
        this.fragment = cardsFragment;
        this.viewModel = itemViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any nonzero value counts, so both 1 and -1 trigger activation.
        if (((Number) obj).intValue() != 0) {
            CardsFragment cardsFragment = this.fragment;
            CardsViewModel cardsViewModel = cardsFragment.getCardsViewModel();
            CardItemViewModel vm = this.viewModel;
            cardsViewModel.pinLoadedEvent.launch(ViewModelScopes.scopeOf(cardsViewModel), new ActivateCardCoroutine(cardsViewModel, vm));
        }
        return Unit.INSTANCE;
    }
}
